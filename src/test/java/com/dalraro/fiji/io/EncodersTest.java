/*
 * Tests the encoders that turn a value into XML or text on a JSF ResponseWriter. Each test writes
 * into a real HTML response writer set to text/xml over a StringWriter. A mocked FacesContext
 * hands out that same writer, so encoders that take only the context and those given the writer
 * directly both fill one buffer. Every test flushes the writer before it reads the buffer.
 */
package com.dalraro.fiji.io;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.sun.faces.renderkit.html_basic.HtmlResponseWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.faces.FacesException;
import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EncodersTest {

    /**
     * The namespace attribute every prefixed test expects to find once, on the outermost element
     * only.
     */
    private static final String XMLNS = " xmlns:fiji=\"http://dalraro.com/fiji\"";

    private final StringWriter out = new StringWriter();
    private final ResponseWriter writer = new HtmlResponseWriter(out, "text/xml", "UTF-8", null, null, null);
    private final FacesContext context = mock(FacesContext.class);

    public EncodersTest() {
        // Stubbing the mock in the constructor means every encodeObject(context, ...) call writes
        // into out.
        when(context.getResponseWriter()).thenReturn(writer);
    }

    /**
     * Bean with one property of each kind the XML encoder handles: a list, a map, a null value, a
     * date and a write-only property.
     */
    public static class Sale {
        public List<Integer> getAmounts() {
            return asList(1, 2);
        }

        public Map<String, String> getLabels() {
            return Collections.singletonMap("north", "N & S");
        }

        public String getNote() {
            return null;
        }

        public Date getWhen() {
            return new Date(1230865445000L);
        }

        public void setSecret(String secret) {
        }
    }

    /**
     * Its only getter throws, which makes bean encoding fail partway.
     */
    public static class Broken {
        public String getValue() {
            throw new IllegalStateException("broken getter");
        }
    }

    /**
     * Checks for substrings anywhere in the output and puts the whole XML in the failure message.
     */
    private void assertHolds(String... parts) {
        String xml = out.toString();
        for (String part : parts) {
            assertTrue(xml, xml.contains(part));
        }
    }

    @Test
    public void xmlEncoderWritesBeansMapsCollectionsAndDatesWithTheNamespaceOnTheOuterElement() throws IOException {
        new XMLEncoder("sale").encodeObject(null, null, new Sale(), "sale", writer);
        writer.flush();
        assertTrue(out.toString(), out.toString().startsWith("<fiji:sale" + XMLNS + "><fiji:"));
        assertTrue(out.toString(), out.toString().endsWith("</fiji:sale>"));
        // Splitting on "xmlns" gives one more piece than there are occurrences, so 1 means the
        // namespace appears exactly once.
        assertEquals(1, out.toString().split("xmlns").length - 1);
        // A list becomes one repeated element per item, a map nests one element per key, & is
        // escaped, and a date carries a dataType attribute.
        assertHolds("<fiji:amounts>1</fiji:amounts><fiji:amounts>2</fiji:amounts>",
                "<fiji:labels><fiji:north>N &amp; S</fiji:north></fiji:labels>",
                "<fiji:when dataType=\"date\">2009/01/02 03:04:05 GMT+0000</fiji:when>");
        // A getter that returns null adds no element, and a property with only a setter is never
        // read.
        assertTrue(out.toString(), !out.toString().contains("note"));
        assertTrue(out.toString(), !out.toString().contains("secret"));
    }

    @Test
    public void encodeSimpleObjectWritesNoPrefixAndNoNamespace() throws IOException {
        // The expected output shows no prefix and no namespace.
        new XMLEncoder("ignored").encodeSimpleObject(writer, asList(new Sale()), "sale");
        writer.flush();
        assertTrue(out.toString(), out.toString().startsWith("<sale><"));
        assertHolds("<amounts>1</amounts><amounts>2</amounts>", "<labels><north>N &amp; S</north></labels>");
        assertTrue(out.toString(), !out.toString().contains("fiji"));
    }

    @Test
    public void chartDataEncoderAnswersAnErrorElementWhenEncodingFails() throws IOException {
        // The throwing getter must end up as an error element carrying a FacesException, a fixed
        // message and a stack trace that includes the cause's text.
        new ChartDataXMLEncoder().encodeObject(context, null, new Broken());
        writer.flush();
        assertTrue(out.toString(), out.toString().startsWith("<fiji:error" + XMLNS + "><fiji:"));
        assertHolds("<fiji:exceptionClass>javax.faces.FacesException</fiji:exceptionClass>",
                "<fiji:message>Error in conversion Java Object to XML</fiji:message>",
                "<fiji:stackTrace>javax.faces.FacesException", "broken getter");
        // No chartData element may be left in the output next to the error.
        assertTrue(out.toString(), !out.toString().contains("<fiji:chartData"));
    }

    @Test
    public void domEncoderWritesTheNodeAndRefusesOtherObjects() throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element chart = document.createElement("chart");
        chart.setAttribute("type", "bar");
        // The text contains "<" so the test can check that DOM text is escaped.
        chart.appendChild(document.createElement("value")).setTextContent("1 < 2");
        document.appendChild(chart);
        DomEncoder encoder = new DomEncoder();
        encoder.encodeObject(context, new UIOutput(), document);
        writer.flush();
        // The node is written exactly, with no declaration or namespace added and "<" turned into
        // &lt;.
        assertEquals("<chart type=\"bar\"><value>1 &lt; 2</value></chart>", out.toString());
        try {
            // Anything that is not a DOM node is refused with a FacesException.
            encoder.encodeObject(context, new UIOutput(), "not a node");
            fail();
        } catch (FacesException expected) {
        }
    }

    @Test
    public void stringEncoderWritesTheTextUnescaped() throws IOException {
        // Unlike DOM text, the string passes through with "<" left as it is.
        new StringEncoder().encodeObject(context, null, "a < b");
        writer.flush();
        assertEquals("a < b", out.toString());
    }
}
