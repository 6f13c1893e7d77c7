/*
 * Exposes the HTTP endpoints of the example host: room listing and insertion through RoomMapper,
 * file upload and deletion through QCloudCosUtils, and alarms through MonitorNotifyUtils. Listing
 * carries @SlaveDb so the routing aspect reads it from the slave, while insertion has no
 * annotation and uses the default source. Any exception thrown by these handlers is caught by
 * error() and returned as a ResultInfo error instead of an error page.
 */
package com.rentaren.cloud.platform.example;

import com.rentaren.cloud.platform.common.utils.ResultInfo;
import com.rentaren.cloud.platform.notify.utils.MonitorNotifyUtils;
import com.rentaren.cloud.platform.qcloud.utils.QCloudCosUtils;
import com.rentaren.cloud.platform.readwrite.SlaveDb;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.NestedExceptionUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
public class ExampleController {

    private static final Logger log = LoggerFactory.getLogger(ExampleController.class);

    @Autowired
    private RoomMapper roomMapper;
    @Autowired
    private QCloudCosUtils cosUtils;
    @Autowired
    private MonitorNotifyUtils notifyUtils;

    /**
     * 房间列表，从从库读取
     */
    @SlaveDb
    @GetMapping("/rooms")
    public ResultInfo<List<Map<String, Object>>> rooms(@RequestParam String groupCode) {
        log.info("房间列表 groupCode={}", groupCode);
        return ResultInfo.success(roomMapper.listByGroup(groupCode));
    }

    /**
     * 新增房间，写入主库
     */
    @PostMapping("/rooms")
    public ResultInfo<Integer> addRoom(@RequestParam String groupCode, @RequestParam String roomNo) {
        log.info("新增房间 groupCode={} roomNo={}", groupCode, roomNo);
        return ResultInfo.success(roomMapper.add(groupCode, roomNo));
    }

    @PostMapping("/files")
    public ResultInfo<String> upload(@RequestParam MultipartFile file) throws IOException {
        // The whole upload is read into memory, and the object path is the example/ prefix
        // followed by the file name the client sent.
        return cosUtils.uploadFile(file.getBytes(), "example/" + file.getOriginalFilename());
    }

    @DeleteMapping("/files")
    public ResultInfo<String> delete(@RequestParam String path) {
        return cosUtils.deleteFile(path);
    }

    @PostMapping("/alarms")
    public ResultInfo<String> alarm(@RequestParam String content) {
        notifyUtils.notifyError(content, "hotel_alarm");
        // Returns success once notifyError returns; nothing from the notification is passed back
        // to the caller.
        return ResultInfo.success();
    }

    /**
     * 被拒绝的语句等错误，以 ResultInfo 返回
     */
    @ExceptionHandler(Exception.class)
    public ResultInfo<String> error(Exception e) {
        log.error("请求失败", e);
        // Answers with code -1 and the message of the deepest cause, such as the database's
        // message beneath a wrapping Spring exception, rather than the outer wrapper's text.
        return ResultInfo.error(-1, NestedExceptionUtils.getMostSpecificCause(e).getMessage());
    }
}
