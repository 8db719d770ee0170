/*
 * Parses one markup tag string such as <barcode type='ean8'> into a lower-case name, an attribute
 * table, its character length and an open or close flag. All of this is computed once in the
 * constructor, and the getters only read the results. A string that does not start with '<' and
 * end with '>' keeps an empty name, no attributes and length 0.
 */
package com.dantsu.escposprinter.textparser;

import java.util.Hashtable;

/**
 * This class allow to create a tag to print.
 */
public class PrinterTextParserTag {
    private String tagName;
    private Hashtable<String, String> attributes;
    private int length;
    private boolean isCloseTag;

    /**
     * Create a new Tag with a string definition
     *
     * @param tagString tag text, e.g. {@code <name attr='value'>}
     */
    public PrinterTextParserTag(String tagString) {

        this.tagName = "";
        this.attributes = new Hashtable<>();
        this.length = 0;
        this.isCloseTag = false;

        tagString = tagString.trim();

        if (!tagString.substring(0, 1).equals("<") || !tagString.substring(tagString.length() - 1).equals(">")) {
            return;
        }
        // The length counts the trimmed tag including both brackets, so "<b>" gives 3.
        this.length = tagString.length();

        int posStartTag = tagString.indexOf("<");
        int posCloseTag = tagString.indexOf(">");
        int firstSpace = tagString.indexOf(" ");

        // A space before the first '>' separates the name from the attributes: for <bar type='x'>
        // the name is "bar" and "type='x'" is parsed below. Without such a space, everything
        // between the brackets becomes the name.
        if (firstSpace != -1 && firstSpace < posCloseTag) {
            this.tagName = tagString.substring(posStartTag + 1, firstSpace).toLowerCase();
            String attributesString = tagString.substring(firstSpace, posCloseTag).trim();

            // Each pass takes the text before the first =' as the name and the text up to the next
            // quote as the value, then drops that pair. For a='1' b='2' it stores a→1, then b→2.
            // Attribute names keep their case, unlike the tag name, and a repeated name keeps its
            // last value.
            while (attributesString.contains("='")) {

                int posEqual = attributesString.indexOf("='");
                int posEndOfAttr = attributesString.indexOf("'", posEqual + 2);

                String atName = attributesString.substring(0, posEqual);
                String atValue = attributesString.substring(posEqual + 2, posEndOfAttr);

                if (!atName.equals("")) {
                    attributes.put(atName, atValue);
                }
                attributesString = attributesString.substring(posEndOfAttr + 1).trim();
            }
        } else {
            this.tagName = tagString.substring(posStartTag + 1, posCloseTag).toLowerCase();
        }
        // A leading '/' marks a closing tag: "</b>" yields the name "b" with isCloseTag set to
        // true.
        if (this.tagName.substring(0, 1).equals("/")) {
            this.tagName = this.tagName.substring(1);
            this.isCloseTag = true;
        }
    }

    /**
     * Get the tag name
     */
    public String getTagName() {
        return this.tagName;
    }

    /**
     * Get the attributes as Hashtable
     */
    public Hashtable<String, String> getAttributes() {
        return this.attributes;
    }

    /**
     * Get the attribute of tag.
     */
    public String getAttribute(String name) {
        return this.attributes.get(name);
    }

    /**
     * Check if the attribute is present
     */
    public boolean hasAttribute(String name) {
        return this.attributes.containsKey(name);
    }

    /**
     * Get the string length of tag.
     */
    public int getLength() {
        return this.length;
    }

    public boolean isCloseTag() {
        return this.isCloseTag;
    }
}
