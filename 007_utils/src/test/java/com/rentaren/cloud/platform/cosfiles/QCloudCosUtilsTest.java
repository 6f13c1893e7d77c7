/*
 * Exercises QCloudCosUtils against a COS-compatible server reached through the public and private
 * bucket URL prefixes. Public uploads are renamed to 32 hex characters, keeping the suffix unless
 * renaming is turned off. Private uploads return a signed link, and downloading through it gives
 * the content as Base64. Deletes move objects under a recycle-bin folder, whether they are named
 * by path or by URL. stored reads objects back over plain HTTP to confirm what the server holds.
 */
package com.rentaren.cloud.platform.cosfiles;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rentaren.cloud.platform.common.utils.ResultInfo;
import com.rentaren.cloud.platform.qcloud.utils.QCloudCosUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Runs against the COS stand-in (stubs/cos.py) that bin/services.sh starts; the bucket hosts
 * resolve to it through stubs/hosts (see the pom).
 */
@SpringBootTest
class QCloudCosUtilsTest {

    @Autowired
    QCloudCosUtils cos;

    private final byte[] floorPlan = "客房平面图 101".getBytes(StandardCharsets.UTF_8);

    /**
     * The stand-in's answer for one object: its text, or null when it holds none.
     */
    private static String stored(String prefix, String path) throws IOException {
        // URLEncoder turns / into %2F and spaces into +. Reverting both keeps the path segments
        // and gives the %20 a URL path needs, while non-ASCII folder names stay percent-encoded.
        String encoded = URLEncoder.encode(path, StandardCharsets.UTF_8).replace("%2F", "/").replace("+", "%20");
        HttpURLConnection connection = (HttpURLConnection) new URL(prefix + encoded).openConnection();
        // Any status other than 200, such as a missing object, is reported as null.
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void publicUploadIsRenamedKeepingTheSuffixUnlessAskedNotTo() throws IOException {
        // A backslash in the name becomes / and a leading slash is added. A name without a suffix,
        // like noext, is renamed to bare hex.
        String renamed = cos.uploadFile(floorPlan, "rooms/101.png").getData();
        assertThat(renamed).matches("/rooms/[0-9a-f]{32}\\.png");
        assertThat(cos.uploadFile(floorPlan, "rooms\\noext").getData()).matches("/rooms/[0-9a-f]{32}");
        assertEquals("/rooms/plan.txt", cos.uploadFile(floorPlan, "rooms\\plan.txt", false).getData());

        assertEquals("客房平面图 101", stored(cos.PUBLIC_BUCKET_URL_PREFIX(), renamed));
        assertEquals("客房平面图 101", stored(cos.PUBLIC_BUCKET_URL_PREFIX(), "/rooms/plan.txt"));
    }

    @Test
    void privateUploadGivesALinkThatDownloadsAsBase64() throws Exception {
        ResultInfo<String> uploaded = cos.uploadFile_private(floorPlan, "ids/card.jpg");
        assertThat(uploaded.getData()).matches("/ids/[0-9a-f]{32}\\.jpg\\?.*sign=.+");
        // The download takes the full URL, the private prefix plus the signed path.
        ResultInfo<String> downloaded = cos.downLoadFile(cos.PRIVATE_BUCKET_URL_PREFIX() + uploaded.getData());
        assertEquals(Base64.getEncoder().encodeToString(floorPlan), downloaded.getData());

        // A link is signed even for a path that was never uploaded, while downloading a missing
        // object returns code -1 and this message instead of throwing.
        assertThat(cos.generateDownloadUrl_private("/ids/other.jpg").getData()).startsWith("/ids/other.jpg?");
        ResultInfo<String> missing = cos.downLoadFile(cos.PRIVATE_BUCKET_URL_PREFIX() + "/ids/none.jpg");
        assertEquals(-1, missing.getCode());
        assertEquals("获取照片异常", missing.getMsg());
    }

    @Test
    void deleteMovesTheObjectToTheRecycleBinByPathOrUrl() throws IOException {
        String publicPrefix = cos.PUBLIC_BUCKET_URL_PREFIX();
        String privatePrefix = cos.PRIVATE_BUCKET_URL_PREFIX();
        cos.uploadFile(floorPlan, "trash/a.txt", false);
        cos.uploadFile(floorPlan, "trash/b.txt", false);
        cos.uploadFile_private(floorPlan, "trash/c.txt", false);
        String signedLink = cos.uploadFile_private(floorPlan, "trash/d.txt").getData();
        // The renamed object's path, without the signature query, is where its recycle-bin copy is
        // expected.
        String renamed = signedLink.substring(0, signedLink.indexOf('?'));

        // Deletion accepts a path without a leading slash, a full public URL, a path with a
        // leading slash and a signed private link; afterwards each object is gone from its own
        // path and held under the recycle-bin folder.
        assertEquals(0, cos.deleteFile("trash/a.txt").getCode());
        cos.deleteFile(publicPrefix + "/trash/b.txt");
        cos.deleteFile_private("/trash/c.txt");
        assertEquals(0, cos.deleteFile_private(signedLink).getCode());

        for (String path : new String[]{"/trash/a.txt", "/trash/b.txt"}) {
            assertEquals(null, stored(publicPrefix, path));
            assertEquals("客房平面图 101", stored(publicPrefix, "/回收站" + path));
        }
        for (String path : new String[]{"/trash/c.txt", renamed}) {
            assertEquals(null, stored(privatePrefix, path));
            assertEquals("客房平面图 101", stored(privatePrefix, "/回收站" + path));
        }
    }
}
