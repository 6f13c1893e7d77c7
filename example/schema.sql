-- Rooms of the example, loaded into hotel_master, hotel_slave and hotel_clickhouse by bin/services.sh
CREATE TABLE IF NOT EXISTS room (
    id         INT AUTO_INCREMENT PRIMARY KEY,
    group_code VARCHAR(32) NOT NULL,
    room_no    VARCHAR(16) NOT NULL,
    version    INT         NOT NULL DEFAULT 0
);
INSERT IGNORE INTO room (id, group_code, room_no) VALUES (1, 'G1', '101'), (2, 'G2', '201');
