/*
 * MyBatis mapper for the room table: listByGroup returns one map per room, keyed id and roomNo, in
 * id order, and add returns the inserted row count; #{...} values are bound as statement
 * parameters.
 */
package com.rentaren.cloud.platform.example;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface RoomMapper {

    @Select("SELECT id, room_no AS roomNo FROM room WHERE group_code = #{groupCode} ORDER BY id")
    List<Map<String, Object>> listByGroup(@Param("groupCode") String groupCode);

    @Insert("INSERT INTO room (group_code, room_no) VALUES (#{groupCode}, #{roomNo})")
    int add(@Param("groupCode") String groupCode, @Param("roomNo") String roomNo);
}
