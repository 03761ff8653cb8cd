/*
 * Serializes a Java object graph to XML through a ResponseWriter by recursion. Arrays and
 * collections are flattened, so each item becomes a sibling element with the same name, and maps
 * give one child per key. Strings, numbers, booleans, dates and values that have a JSF converter
 * become text, and other objects are walked as beans, with one child per readable property. The
 * namespace declaration goes only on the outermost element written for each top-level item. Prefix
 * and namespace come from the constructor, while encodeSimpleObject uses neither and skips the
 * converter lookup.
 */
package com.dalraro.fiji.io;

import com.dalraro.fiji.io.converter.DateConverter;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.convert.Converter;

import org.apache.commons.beanutils.PropertyUtils;

public class XMLEncoder implements FlexEncoder {
    public static final String NAMESPACE = "http://dalraro.com/fiji";
    public static final String FIJI = "fiji";
    public static final String SERVICE = XMLEncoder.class.getName();

    private final String prefix;
    private final String namespace;
    private final String name;

    public XMLEncoder(String prefix, String namespace, String name) {
        this.prefix = prefix;
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * Defaults to the fiji prefix and NAMESPACE.
     */
    public XMLEncoder(String name) {
        this.name = name;
        this.prefix = FIJI;
        this.namespace = NAMESPACE;
    }


    public void encodeObject(FacesContext context, UIComponent component, Object object) throws IOException {
        encodeObjectRecursive(context, component, name, object, context.getResponseWriter(), prefix, namespace);
    }

    /**
     * Same as encodeObject, but with an explicit element name and writer, so output can go
     * somewhere other than the context's current writer.
     */
    public void encodeObject(FacesContext context, UIComponent component, Object object, String name, ResponseWriter writer) throws IOException {
        encodeObjectRecursive(context, component, name, object, writer, prefix, namespace);
    }

    public void encodeObject(FacesContext context, UIComponent component, Object object, String name) throws IOException {
        encodeObjectRecursive(context, component, name, object, context.getResponseWriter(), prefix, namespace);
    }

    /**
     * Encode object without Context and Component
     *
     * @param writer
     * @param object  root object to encode
     * @param rootTag
     * @throws IOException
     */
    public void encodeSimpleObject(ResponseWriter writer, Object object, String rootTag) throws IOException {
        // A null context and component mean no converter is looked up, and a null prefix and
        // namespace give bare element names with no xmlns attribute.
        encodeObjectRecursive(null, null, rootTag, object, writer, null, null);
    }

    private void encodeObjectRecursive(FacesContext context, UIComponent component, String name, Object obj,
                                       ResponseWriter writer, String nsPrefix, String namespaceUri) throws IOException {
        // A null value writes nothing, not even an empty element, so null properties and null map
        // values leave no trace.
        if (null != obj) {
            if (obj.getClass().isArray()) {
                // Each item is encoded under the parent's name with no wrapper element and with
                // the namespace still set, so every item carries its own xmlns; an empty array
                // writes nothing.
                for (int i = 0; i < Array.getLength(obj); i++) {
                    Object element = Array.get(obj, i);
                    encodeObjectRecursive(context, component, name, element, writer, nsPrefix, namespaceUri);
                }
            } else if (obj instanceof Collection) {
                Collection<Object> collection = (Collection<Object>) obj;
                for (Iterator<Object> iter = collection.iterator(); iter.hasNext();) {
                    Object element = iter.next();
                    encodeObjectRecursive(context, component, name, element, writer, nsPrefix, namespaceUri);
                }
            } else {
                // With prefix fiji and name order the element is fiji:order, and children keep the
                // prefix, so a property id becomes fiji:id.
                String xmlName = null == nsPrefix ? name : nsPrefix + ":" + name;
                writer.startElement(xmlName, component);
                if (null != namespaceUri) {
                    // A null prefix with a namespace declares that namespace as the default one
                    // through a plain xmlns attribute.
                    String xmlnsAttr = "xmlns" + (null == nsPrefix ? "" : (":" + nsPrefix));
                    writer.writeAttribute(xmlnsAttr, namespaceUri, null);
                    // Cleared only for this call's children, so nested elements do not repeat the
                    // declaration.
                    namespaceUri = null;

                }
                if (obj instanceof Map) {
                    Map<Object, Object> map = (Map<Object, Object>) obj;
                    for (Iterator<Map.Entry<Object, Object>> iter = map.entrySet().iterator(); iter.hasNext();) {
                        Map.Entry<Object, Object> entry = iter.next();
                        Object key = entry.getKey();
                        // Entries with a null key are skipped, and each other key's toString
                        // becomes the child element name.
                        if (null != key) {
                            encodeObjectRecursive(context, component, key.toString(), entry.getValue(), writer, nsPrefix, namespaceUri);
                        }
                    }
                } else if (obj instanceof String) {
                    writer.writeText(obj, name);
                } else {
                    Converter converter = null;
                    if (component != null && context != null) {
                        // A converter registered for the object's class takes precedence over the
                        // Number, Boolean and Date cases below.
                        converter = context.getApplication().createConverter(obj.getClass());
                    }
                    if (null != converter) {
                        String asString = converter.getAsString(context, component, obj);
                        writer.writeText(asString, name);
                    } else if (obj instanceof Number || obj instanceof Boolean) {
                        //special case for base types: Number & Boolean
                        writer.writeText(obj, name);
                    } else if (obj instanceof Date) {
                        //special case for Date
                        DateConverter dc = new DateConverter();
                        // The attribute must be written before the text, while the start tag is
                        // still open.
                        writer.writeAttribute("dataType", "date", null);
                        writer.writeText(dc.asString(obj), name);
                    } else {
                        try {
                            PropertyDescriptor[] propertyDescriptors = PropertyUtils.getPropertyDescriptors(obj);
                            for (int i = 0; i < propertyDescriptors.length; i++) {
                                PropertyDescriptor propertyDescriptor = propertyDescriptors[i];
                                String key = propertyDescriptor.getName();
                                // The class property that comes from getClass is skipped, as are
                                // properties that have no getter.
                                if (!("class".equals(key)) && propertyDescriptor.getReadMethod() != null) {
                                    Object element = PropertyUtils.getProperty(obj, key);
                                    encodeObjectRecursive(context, component, key, element, writer, nsPrefix, namespaceUri);
                                }
                            }
                        } catch (Exception e) {
                            // Reflection failures and writer IOExceptions raised during the
                            // property walk are all wrapped in FacesException.
                            throw new FacesException("Error in conversion Java Object to XML", e);
                        }
                    }

                }
                writer.endElement(xmlName);
            }
        }
    }

}
