/*
 * Fetches the example page from a running server and checks the chart markup and the URL-encoded
 * flashvars of three charts. It then calls the months chart's service URL with the page's session
 * cookie and compares the answer with the data embedded in the page. The helpers open a connection
 * that carries an optional cookie, read a body as UTF-8, and split one chart's flashvars into
 * decoded name and value pairs.
 */
package com.dalraro.fiji.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Runs against the example in Jetty: the page's chart markup, then the Flex service of a chart,
 * fetched in the page's session as the Flash movie does.
 */
public class ChartPageIT {

    /**
     * The port comes from the jetty.port system property and falls back to 8080 when it is not
     * set.
     */
    private static final String SERVER = "http://localhost:" + System.getProperty("jetty.port", "8080");

    private static final String FIJI = "xmlns:fiji=\"http://dalraro.com/fiji\"";

    @Test
    public void pageEmbedsChartsWhoseServiceAnswersTheirData() throws IOException {
        HttpURLConnection page = open("/fiji-example/index.jsf", null);
        String html = read(page);
        // Keeps only the name=value part before the first semicolon, dropping cookie attributes
        // such as the path, so it can be sent back as a Cookie header; the page response must set
        // a cookie for this line to succeed.
        String cookie = page.getHeaderField("Set-Cookie").split(";")[0];

        Map<String, String> sales = flashvars(html, "charts:sales");
        assertTrue(sales.get("data"), sales.get("data").contains(
                "<fiji:series><fiji:data><fiji:x>Jan</fiji:x><fiji:y>10</fiji:y></fiji:data>"));
        Map<String, String> years = flashvars(html, "charts:years");
        assertTrue(years.get("data"), years.get("data").contains("<fiji:x>2009</fiji:x><fiji:y>6</fiji:y></fiji:data>"
                + "<fiji:name>South</fiji:name></fiji:series></fiji:chartData>"));

        // The div and embed markup is matched literally, so the attribute order, the bar movie
        // path and the 400 by 300 size must stay exactly as the renderer writes them.
        Matcher movie = Pattern.compile("<div id=\"charts:months\" class=\"chart\"><embed type=\"application/x-shockwave-flash\""
                + " src=\"charts/bar.swf\" width=\"400\" height=\"300\" flashvars=").matcher(html);
        assertTrue(html, movie.find());
        Map<String, String> months = flashvars(html, "charts:months");
        String parameters = months.get("parameters");
        assertTrue(parameters, parameters.startsWith("<fiji:parameters " + FIJI + ">"));
        assertTrue(parameters, parameters.contains("<fiji:title>Income and costs</fiji:title>"));
        assertTrue(parameters, parameters.contains("<fiji:barColors>#FF0000</fiji:barColors><fiji:barColors>#0000FF</fiji:barColors>"));
        assertTrue(parameters, parameters.contains("<fiji:onItemClick>alert('item')</fiji:onItemClick>"));
        assertTrue(parameters, parameters.contains("<fiji:converters><fiji:converter><fiji:dataType>y</fiji:dataType>"
                + "<fiji:format>#,##0</fiji:format><fiji:convertType>number</fiji:convertType></fiji:converter></fiji:converters>"));
        String data = "<fiji:chartData " + FIJI + "><fiji:series>"
                + "<fiji:data><fiji:x>Jan</fiji:x><fiji:y>100</fiji:y></fiji:data>"
                + "<fiji:data><fiji:x>Feb</fiji:x><fiji:y>120</fiji:y></fiji:data><fiji:name>Income</fiji:name></fiji:series>"
                + "<fiji:series><fiji:data><fiji:x>Jan</fiji:x><fiji:y>80</fiji:y></fiji:data>"
                + "<fiji:data><fiji:x>Feb</fiji:x><fiji:y>90</fiji:y></fiji:data><fiji:name>Costs</fiji:name></fiji:series>"
                + "</fiji:chartData>";
        assertEquals(data, months.get("data"));

        String serviceURL = months.get("serviceURL");
        // The URL is the context path, then the package path, then a key of hexadecimal digits and
        // dashes ending in .jsf.
        assertTrue(serviceURL, serviceURL.matches("/fiji-example/com/dalraro/fiji/[-0-9a-f]+\\.jsf"));
        HttpURLConnection service = open(serviceURL, cookie);
        assertEquals(200, service.getResponseCode());
        assertEquals(data, read(service));
        // the view was saved again, so the service answers a second time
        assertEquals(data, read(open(serviceURL, cookie)));

        // without the page's session the key is unknown: an ordinary request for a page that does not exist
        HttpURLConnection withoutSession = open(serviceURL, null);
        // The response code is read instead of the body because getInputStream throws an
        // IOException on a 404 answer.
        assertEquals(404, withoutSession.getResponseCode());
    }

    private static Map<String, String> flashvars(String html, String clientId) throws IOException {
        // The lazy match stops at the first flashvars attribute after the div with this id, and
        // the captured value ends at the next double quote.
        Matcher matcher = Pattern.compile("<div id=\"" + clientId + "\".*?flashvars=\"([^\"]*)\"").matcher(html);
        assertTrue(clientId, matcher.find());
        Map<String, String> vars = new HashMap<String, String>();
        // The writer escaped each joining ampersand as &amp;, so pairs are split on that; each
        // value was URL-encoded as UTF-8 and is decoded here, turning %2F back into a slash, for
        // example.
        for (String pair : matcher.group(1).split("&amp;")) {
            String[] nameAndValue = pair.split("=", 2);
            vars.put(nameAndValue[0], URLDecoder.decode(nameAndValue[1], "UTF-8"));
        }
        return vars;
    }

    private static HttpURLConnection open(String path, String cookie) throws IOException {
        // openConnection does not contact the server yet; the request goes out when the response
        // code or body is first read.
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
        if (null != cookie) {
            connection.setRequestProperty("Cookie", cookie);
        }
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns -1 at the end of the stream; the condition also stops on a
        // count of zero.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
