/*
 * A MyBatis mapper over room and audit_log whose statements cover the cases the SQL guard decides
 * on. These include inserts with and without group_code, quoted and unquoted names, queries with
 * and without WHERE or group_code, updates with and without a version bump, and deletes with and
 * without conditions.
 */
package com.rentaren.cloud.platform.common.sql.guard;

import java.util.Date;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface RoomMapper {

    /**
     * created and price are literals in the SQL, so they reach the guard unchanged, unlike the
     * bound values.
     */
    @Insert("INSERT INTO room (id, group_code, room_no, created, price) VALUES (#{id}, #{group}, #{roomNo}, '2020-01-02 03:04:05', '3.0')")
    int add(@Param("id") int id, @Param("group") String group, @Param("roomNo") String roomNo);

    @Insert("INSERT INTO room (id, room_no) VALUES (#{id}, #{roomNo})")
    int addWithoutGroup(@Param("id") int id, @Param("roomNo") String roomNo);

    @Insert("INSERT INTO audit_log (msg) VALUES (#{msg})")
    int log(@Param("msg") String msg);

    /**
     * The same insert as log, with the table name in backquotes.
     */
    @Insert("INSERT INTO `audit_log`(msg) VALUES (#{msg})")
    int logQuoted(@Param("msg") String msg);

    @Select("SELECT COUNT(id) FROM room WHERE group_code = #{group}")
    int countByGroup(@Param("group") String group);

    /**
     * Has no WHERE at all, the plain read-everything case.
     */
    @Select("SELECT room_no FROM room")
    String anyRoomNo();

    @Select("SELECT room_no FROM room WHERE id = #{id}")
    String roomNoById(@Param("id") int id);

    /**
     * SELECT * with both conditions present, so only the star differs from the accepted queries.
     */
    @Select("SELECT * FROM room WHERE group_code = #{group} AND id = #{id}")
    Map<String, Object> find(@Param("group") String group, @Param("id") int id);

    @Select("SELECT created FROM room WHERE group_code = #{group} AND id = #{id}")
    String created(@Param("group") String group, @Param("id") int id);

    @Select("SELECT price FROM room WHERE group_code = #{group} AND id = #{id}")
    String price(@Param("group") String group, @Param("id") int id);

    @Select("SELECT name FROM sys_dict")
    String dictName();

    /**
     * The same update as rename, but without touching version.
     */
    @Update("UPDATE room SET room_no = #{roomNo} WHERE group_code = #{group} AND id = #{id}")
    int renameWithoutVersion(@Param("group") String group, @Param("id") int id, @Param("roomNo") String roomNo);

    @Update("UPDATE room SET room_no = #{roomNo}, version = version + 1 WHERE group_code = #{group} AND id = #{id}")
    int rename(@Param("group") String group, @Param("id") int id, @Param("roomNo") String roomNo);

    /**
     * Uses backquoted names throughout and binds a Date and a String, so the rebuilt SQL carries a
     * quoted timestamp and a quoted price.
     */
    @Update("UPDATE `room` SET `created` = #{created}, `price` = #{price} WHERE `group_code` = #{group} AND `id` = #{id}")
    int stampWithoutVersion(@Param("group") String group, @Param("id") int id, @Param("created") Date created, @Param("price") String price);

    @Update("UPDATE `room` SET `created` = #{created}, `price` = #{price}, `version` = `version` + 1 WHERE `group_code` = #{group} AND `id` = #{id}")
    int stamp(@Param("group") String group, @Param("id") int id, @Param("created") Date created, @Param("price") String price);

    /**
     * Deletes every row, with no condition.
     */
    @Delete("DELETE FROM room")
    int deleteAll();

    @Delete("DELETE FROM room WHERE group_code = #{group} AND id = #{id}")
    int delete(@Param("group") String group, @Param("id") int id);
}
