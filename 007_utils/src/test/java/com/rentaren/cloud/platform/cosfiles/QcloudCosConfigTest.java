/*
 * Loads QcloudCosConfig through ApplicationContextRunner with valid base settings, then overrides
 * one setting at a time. A bad region, a bad public bucket or a bad private bucket must each stop
 * startup. The root cause must be an IllegalArgumentException whose message names the offending
 * value.
 */
package com.rentaren.cloud.platform.cosfiles;

import static org.assertj.core.api.Assertions.assertThat;

import com.rentaren.cloud.platform.qcloud.utils.QcloudCosConfig;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class QcloudCosConfigTest {

    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(QcloudCosConfig.class))
            .withPropertyValues("jte.cloud.platform.qcloud.region=gz",
                    "jte.cloud.platform.qcloud.secret-id=test-secret-id",
                    "jte.cloud.platform.qcloud.secret-key=test-secret-key",
                    "jte.cloud.platform.qcloud.public-bucket=hotel-public-1250000000",
                    "jte.cloud.platform.qcloud.private-bucket=hotel-private-1250000000");

    @Test
    void aBadRegionOrBucketStopsStartUp() {
        refused("jte.cloud.platform.qcloud.region=sh", "COS 地域配置错误：sh");
        refused("jte.cloud.platform.qcloud.public-bucket=nobucket", "COS 公有bucket配置错误：nobucket");
        refused("jte.cloud.platform.qcloud.private-bucket=nobucket", "COS 私有bucket配置错误：nobucket");
    }

    /**
     * A later withPropertyValues for the same key replaces the base value, and each call returns a
     * new runner, so every case starts from the valid settings.
     */
    private void refused(String setting, String message) {
        runner.withPropertyValues(setting).run(context -> assertThat(context).getFailure()
                .hasRootCauseInstanceOf(IllegalArgumentException.class).hasRootCauseMessage(message));
    }
}
