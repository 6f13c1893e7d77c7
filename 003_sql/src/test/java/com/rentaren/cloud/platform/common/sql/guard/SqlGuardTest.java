/*
 * Exercises the SQL checks applied to statements that RoomMapper issues, inside a full Spring Boot
 * context with MockMvc and captured console output. The checks covered are: refusal of whole-table
 * UPDATE or DELETE, insert bans on listed tables, whole-table-select bans, the SELECT * warning,
 * group-code matching against the request, and the version-increment rule on updates. freshTables
 * rebuilds the data before each test, and clearGroup empties GroupCodeHolder after it, so a group
 * code set by one test cannot leak into the next. Refusals are checked through refusal, which
 * compares the deepest cause's message.
 */
package com.rentaren.cloud.platform.common.sql.guard;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.rentaren.cloud.platform.common.sql.GroupCodeHolder;
import com.rentaren.cloud.platform.common.sql.filter.request.GroupCodeFeignInterceptor;

import feign.RequestTemplate;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.core.NestedExceptionUtils;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class SqlGuardTest {

    @Autowired
    RoomMapper rooms;
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    MockMvc mvc;
    @Autowired
    StringRedisTemplate redis;
    /**
     * Used directly, without a Feign call, to see which headers it adds to a bare RequestTemplate.
     */
    @Autowired
    GroupCodeFeignInterceptor feignInterceptor;

    @BeforeEach
    void freshTables() {
        // CREATE TABLE IF NOT EXISTS keeps the schema across tests while the DELETEs below reset
        // its content. Rows inserted without version get 0, and rows inserted without created or
        // price start with NULL there.
        jdbc.execute("CREATE TABLE IF NOT EXISTS room (id INT PRIMARY KEY, group_code VARCHAR(32), room_no VARCHAR(16),"
                + " version INT NOT NULL DEFAULT 0, created DATETIME(1), price VARCHAR(16))");
        jdbc.execute("CREATE TABLE IF NOT EXISTS sys_dict (name VARCHAR(32))");
        jdbc.execute("CREATE TABLE IF NOT EXISTS audit_log (msg VARCHAR(64))");
        jdbc.execute("DELETE FROM room");
        jdbc.execute("DELETE FROM audit_log");
        jdbc.execute("DELETE FROM sys_dict");
        jdbc.execute("INSERT INTO sys_dict VALUES ('床型')");
        // One row per group, so the group-code tests can tell a G1 row from a G2 row.
        jdbc.update("INSERT INTO room (id, group_code, room_no) VALUES (1, 'G1', '101'), (2, 'G2', '201')");
    }

    @AfterEach
    void clearGroup() {
        GroupCodeHolder.remove();
    }

    /**
     * Passes on any Exception and returns the message of its most specific cause, so a check's
     * message is compared even when Spring or the mapper wraps it. The test fails if nothing is
     * thrown.
     */
    private static String refusal(Executable statement) {
        Throwable thrown = assertThrows(Exception.class, statement);
        return NestedExceptionUtils.getMostSpecificCause(thrown).getMessage();
    }

    private String roomNo(int id) {
        return jdbc.queryForObject("SELECT room_no FROM room WHERE id = " + id, String.class);
    }

    @Test
    void updateAndDeleteNeedWhere() {
        // The unchanged count of 2 shows the refusal came before execution. A delete that has a
        // where clause still removes its one row.
        assertThat(refusal(() -> rooms.deleteAll())).startsWith("全表DELETE或全表UPDATE，拒绝执行");
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM room", Integer.class));
        assertEquals(1, rooms.delete("G1", 1));
    }

    @Test
    void listedTablesRefuseInsert() {
        // Both the plain and the quoted table name are refused, and the empty table shows neither
        // insert ran, while inserts into room still pass.
        assertThat(refusal(() -> rooms.log("x"))).startsWith("表 audit_log 被设置禁止插入数据");
        assertThat(refusal(() -> rooms.logQuoted("x"))).startsWith("表 audit_log 被设置禁止插入数据");
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM audit_log", Integer.class));
        assertEquals(1, rooms.add(3, "G1", "102"));
    }

    @Test
    void wholeTableSelectOnlyForListedTables() {
        // room refuses a select without a condition, while sys_dict returns its single row.
        assertThat(refusal(() -> rooms.anyRoomNo())).contains("被设置禁止全表扫描");
        assertEquals("床型", rooms.dictName());
    }

    @Test
    void selectStarIsOnlyWarned(CapturedOutput output) {
        // The row is still returned; the check only writes a warning to stderr.
        assertEquals("101", rooms.find("G1", 1).get("room_no"));
        assertThat(output.getErr()).contains("SELECT 语句中有含有通配附 *");
    }

    @Test
    void groupCodeIsRequiredAndMustBeTheRequests() {
        // With no group code held, both a select and an insert are refused. Once G1 is held, a G1
        // query passes and a G2 query is refused, but the insert of a G2 row still succeeds.
        assertThat(refusal(() -> rooms.roomNoById(1))).contains("there is no found GROUP_CODE");
        assertThat(refusal(() -> rooms.addWithoutGroup(4, "104"))).contains("there is no found GROUP_CODE");
        GroupCodeHolder.set("G1");
        assertEquals(1, rooms.countByGroup("G1"));
        assertThat(refusal(() -> rooms.countByGroup("G2"))).contains("is not match to current request GROUP_CODE");
        assertEquals(1, rooms.add(5, "G2", "105"));
    }

    @Test
    void listedTablesUpdateOnlyWithVersion() {
        // The refused update leaves room_no at 101; the same change that also increments version
        // goes through.
        assertThat(refusal(() -> rooms.renameWithoutVersion("G1", 1, "111"))).contains("在做update时需要进行version=version+1设置");
        assertEquals("101", roomNo(1));
        assertEquals(1, rooms.rename("G1", 1, "111"));
        assertEquals("111", roomNo(1));
    }

    @Test
    void quotedNamesDatesAndNullsAreSeenAsWritten() {
        // GregorianCalendar months start at 0, so the month argument 5 reads back as 06 below.
        Date created = new GregorianCalendar(2021, 5, 7, 8, 9, 10).getTime();
        assertThat(refusal(() -> rooms.stampWithoutVersion("G1", 1, created, null))).contains("需要进行version=version+1设置");
        GroupCodeHolder.set("G1");
        assertEquals(1, rooms.stamp("G1", 1, created, null));
        assertEquals("2021-06-07 08:09:10", rooms.created("G1", 1));
        // A null price reads back as NULL, and a value holding a quote and a question mark reads
        // back exactly, so neither is mistaken for SQL text or a placeholder.
        assertNull(rooms.price("G1", 1));
        assertEquals(1, rooms.stamp("G1", 1, created, "O'Brien?"));
        assertEquals("O'Brien?", rooms.price("G1", 1));
    }

    @Test
    void requestGroupCodeComesFromHeaderOrTicketAndIsClearedAfter() throws Exception {
        // The checkGroupCode header sets the request's group code, and it is cleared after the
        // request ends, whether the query was allowed or refused.
        mvc.perform(get("/rooms").param("group", "G1").header("checkGroupCode", "G1")).andExpect(content().string("G1:1"));
        assertNull(GroupCodeHolder.get());
        assertThat(refusal(() -> mvc.perform(get("/rooms").param("group", "G2").header("checkGroupCode", "G1"))))
                .contains("GROUP_CODE(G2) in sql is not match to current request GROUP_CODE(G1)");
        assertNull(GroupCodeHolder.get());

        // A ticket header wins over checkGroupCode: its code is read from Redis under
        // group_code_ticket-<ticket>, so G2 is used here. With neither header, the held code is
        // null and the count still returns 1.
        redis.opsForValue().set("group_code_ticket-7", "G2");
        mvc.perform(get("/rooms").param("group", "G2").header("ticket", "ticket-7").header("checkGroupCode", "G1"))
                .andExpect(content().string("G2:1"));
        mvc.perform(get("/rooms").param("group", "G2")).andExpect(content().string("null:1"));
    }

    @Test
    void feignCallsCarryTheGroupCode() {
        // No header is added while no group code is held; once G1 is held, the header carries
        // exactly that one value.
        RequestTemplate without = new RequestTemplate();
        feignInterceptor.apply(without);
        assertThat(without.headers()).doesNotContainKey("checkGroupCode");
        GroupCodeHolder.set("G1");
        RequestTemplate with = new RequestTemplate();
        feignInterceptor.apply(with);
        assertThat(with.headers().get("checkGroupCode")).containsExactly("G1");
    }

    @Test
    void dateTimeStringsLoseTheirPointZero() {
        // created reads back with no fractional part, while price keeps its 3.0.
        rooms.add(6, "G1", "106");
        assertEquals("2020-01-02 03:04:05", rooms.created("G1", 6));
        assertEquals("3.0", rooms.price("G1", 6));
    }
}
