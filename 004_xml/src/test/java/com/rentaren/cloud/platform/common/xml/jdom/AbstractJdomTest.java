/*
 * Tests the root-element loaders of AbstractJdom through a subclass that exposes them. It covers
 * loading from a file path, from a class-path resource name and from an XML string. It also covers
 * failures for a missing file, a directory and malformed XML, and checks that an external entity
 * declared in a DOCTYPE contributes no text. The class-path case needs jdom/resource.xml among the
 * test resources, with a code attribute on its root.
 */
package com.rentaren.cloud.platform.common.xml.jdom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jdom2.Element;
import org.jdom2.input.JDOMParseException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbstractJdomTest {

    /**
     * Callers reach the loaders by subclassing, as this reader does.
     */
    static class HotelXmlReader extends AbstractJdom {
        static Element byPath(String path) throws Exception {
            return loadXMLRootElemntByFilePath(path);
        }

        static Element byName(String name) throws Exception {
            return loadXMLRootElemntByFileName(name);
        }

        static Element byString(String xml) throws Exception {
            return loadXMLRootElementByXMLString(xml, "UTF-8");
        }
    }

    @Test
    void rootElementFromFileClassPathAndString(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("hotel.xml");
        // Written as UTF-8, so the assertion also covers reading back non-ASCII text.
        Files.write(file, "<hotel><room>房间</room></hotel>".getBytes(StandardCharsets.UTF_8));
        assertEquals("房间", HotelXmlReader.byPath(file.toString()).getChildText("room"));
        assertEquals("H001", HotelXmlReader.byName("jdom/resource.xml").getAttributeValue("code"));
        assertEquals("102", HotelXmlReader.byString("<hotel><room>102</room></hotel>").getChildText("room"));
    }

    @Test
    void missingFileDirectoryAndBadXmlFail(@TempDir Path dir) {
        // A missing file must fail with a message starting "Could not find file:". A directory
        // only has to raise some RuntimeException, and an unclosed tag surfaces as
        // JDOMParseException.
        assertTrue(assertThrows(RuntimeException.class, () -> HotelXmlReader.byPath(dir.resolve("none.xml").toString()))
                .getMessage().startsWith("Could not find file:"));
        assertThrows(RuntimeException.class, () -> HotelXmlReader.byPath(dir.toString()));
        assertThrows(JDOMParseException.class, () -> HotelXmlReader.byString("<hotel>"));
    }

    @Test
    void externalEntitiesAreNotRead() throws Exception {
        // The entity points at a local file. Empty text shows its content was not placed into the
        // element.
        assertEquals("", HotelXmlReader.byString(
                "<!DOCTYPE hotel [<!ENTITY x SYSTEM \"file:///etc/hostname\">]><hotel>&x;</hotel>").getText());
    }
}
