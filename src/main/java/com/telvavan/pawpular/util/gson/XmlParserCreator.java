/*
 * Declares a factory that supplies an XmlPullParser on request.
 */
package com.telvavan.pawpular.util.gson;

import org.xmlpull.v1.XmlPullParser;

public interface XmlParserCreator
{
	public XmlPullParser createParser();
}
