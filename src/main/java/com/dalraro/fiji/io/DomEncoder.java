/*
 * Writes a W3C DOM node into the JSF response. encodeObject checks its arguments and passes the
 * node to encodeDom. encodeDom runs an identity transform from the DOM tree into a SAX handler,
 * which replays each element, attribute and text event as calls on the context's ResponseWriter.
 * The markup therefore goes out through the writer instead of as one serialized string. writeNode
 * walks a node tree directly and makes the same kind of writer calls itself.
 */
package com.dalraro.fiji.io;

import java.io.IOException;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class DomEncoder implements FlexEncoder {

    public void encodeObject(FacesContext context, UIComponent component, Object object) throws IOException {
        // Any null argument gives a NullPointerException, and an object that is not a Node gives a
        // FacesException naming its class.
        if (null != object && null != component && null != context) {
            if (object instanceof Node) {
                Node doc = (Node) object;
                encodeDom(context, doc);
            } else {
                throw new FacesException("Expacted W3C DOM Document, but got " + object.getClass().getName());
            }
        } else {
            throw new NullPointerException();
        }

    }

    protected void encodeDom(FacesContext context, Node doc) throws TransformerFactoryConfigurationError {

        try {
            // A transformer made without a stylesheet copies its source unchanged, so the DOM is
            // only turned into SAX events; a new factory is built on each call.
            TransformerFactory transformerFactory
                    = TransformerFactory.newInstance();

            Transformer transformer = transformerFactory.newTransformer();
            Result result = new SAXResult(new JSFResponseHandler(context.getResponseWriter()));
            transformer.transform(new DOMSource(doc), result);
        } catch (TransformerConfigurationException e) {
            // Configuration and transform failures both come out as an unchecked FacesException
            // wrapping the cause.
            throw new FacesException(e);
        } catch (TransformerException e) {
            throw new FacesException(e);
        }

    }

    /**
     * An element is opened, its attributes are written by recursing on each attribute node, then
     * its children are written and the element is closed; a CDATA section is written raw between
     * the CDATA markers without escaping, while text goes through writeText.
     */
    protected void writeNode(Node n, ResponseWriter out) throws IOException {
        // Recursively output the start tag, attributes, contents and end tag
        // of the specified node.
        int type = n.getNodeType();
        switch (type) {
            case Node.ELEMENT_NODE:
                {
                    // Begin the start tag
                    out.startElement(n.getNodeName(), null);
                    // Output attributes of the start tag
                    NamedNodeMap atts = n.getAttributes();
                    for (int i = 0; i < atts.getLength(); i++) {
                        Node att = atts.item(i);
                        writeNode(att, out);
                    }
                    break;
                }
            case Node.ATTRIBUTE_NODE:
                out.writeAttribute(n.getNodeName(), n.getNodeValue(), null);
                break;
            case Node.TEXT_NODE:
                out.writeText(n.getNodeValue(), null);
                break;
            case Node.CDATA_SECTION_NODE:
                out.write("<![CDATA[");
                out.write(n.getNodeValue());
                break;
        }


        // Output contents of the element or text node
        for (Node child = n.getFirstChild(); child != null; child = child.getNextSibling()) {
            writeNode(child, out);
        }

        // Output the end tag for element nodes
        switch (type) {
            case Node.ELEMENT_NODE:
                out.endElement(n.getNodeName());
                break;
            case Node.CDATA_SECTION_NODE:
                out.write("]]>");
                break;
        }
    }

    /**
     * SAX handler that forwards events to the response writer; events it does not override, such
     * as comments and processing instructions, fall to DefaultHandler2's empty methods and are
     * dropped.
     */
    private static class JSFResponseHandler extends DefaultHandler2 {

        private ResponseWriter writer;


        public JSFResponseHandler(ResponseWriter writer) {
            this.writer = writer;
        }

        @Override
        public void startElement(String uri, String localName, String name,
                                 Attributes attributes) throws SAXException {
            try {
                // The qualified name is used, so a prefix present in the DOM stays in the output
                // element name; null is passed as the component.
                writer.startElement(name, null);
                for (int i = 0; i < attributes.getLength(); i++) {
                    String attributeName = attributes.getQName(i);
                    writer.writeAttribute(attributeName, attributes.getValue(i), null);
                }
            } catch (IOException e) {
                // An IOException is wrapped in the unchecked FacesException instead of a
                // SAXException.
                throw new FacesException(e);
            }
        }

        /**
         * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
         */
        @Override
        public void endElement(String uri, String localName, String name)
                throws SAXException {
            try {
                writer.endElement(name);
            } catch (IOException e) {
                throw new FacesException(e);
            }
        }

        /**
         * @see org.xml.sax.ContentHandler#characters(char[], int, int)
         */
        @Override
        public void characters(char ch[], int start, int length)
                throws SAXException {
            try {
                // Text may arrive in several chunks; writeText escapes each chunk as it is
                // written.
                writer.writeText(ch, start, length);
            } catch (IOException e) {
                throw new FacesException(e);
            }
        }
    }
}
