/*
 * Spring Boot application for the guard tests. Its /rooms endpoint returns the group code held for
 * the current request, joined by a colon to the count RoomMapper gives for the group parameter. A
 * test can therefore see both what the request handling set and whether the query was allowed to
 * run.
 */
package com.rentaren.cloud.platform.common.sql.guard;

import com.rentaren.cloud.platform.common.sql.GroupCodeHolder;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
public class SqlGuardTestApplication {

    @RestController
    static class RoomController {
        @Autowired
        RoomMapper roomMapper;

        @GetMapping("/rooms")
        String rooms(@RequestParam String group) {
            return GroupCodeHolder.get() + ":" + roomMapper.countByGroup(group);
        }
    }
}
