package com.zenvevia.amp.pbn.wifw.sunrisesunset.reader.util;

import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Runs HuntingListHandler over a stream and exposes its two lists.
 */
public class HuntingListSaxXmlParser {
	/**
	 * Starts empty, so both getters return null until a parse succeeds.
	 */
	private HashMap<String, ArrayList<HuntingListObject>> huntingList = new HashMap<String, ArrayList<HuntingListObject>>();

	// Constructor
	public HuntingListSaxXmlParser() {

	}

	// Parse the xml
	public void parse(InputStream is) {
		// Any failure, from parser setup through malformed XML, ends up in the catch below.
		try {
			// Create a new instance of the SAX parser
			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxP = saxPF.newSAXParser();
			XMLReader xmlR = saxP.getXMLReader();
			// Do not resolve external entities
			xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// The InputStream passed to the parse() method of the Parser
			// implementation doesn't care about the character encoding.
			// The important thing is that the encoding specified in the XML
			// document itself is correct. So we don't need to care here
			// if UTF-8 is specified in the file or not. It's only important
			// that if it's specified there the content is really encoded
			// in UTF-8.

			// Create a new ContentHandler and apply it to the XML-Reader
			HuntingListHandler saxHandler = new HuntingListHandler();
			xmlR.setContentHandler(saxHandler);

			// Parse the xml-data from the stream
			xmlR.parse(new InputSource(is));
			// Parsing has finished

			// Our ContentHandler.getParsedHashMap() returns the data we want

			huntingList = saxHandler.getParsedHashMap();

		} catch (Exception e) {
			// The error is only logged. The map keeps its previous contents, so callers see null
			// lists rather than an exception.
			Log.d("TEST", ":SAXXMLParser: parse() failed", e);
		}
	}

	// Return the list

	public ArrayList<HuntingListObject> getHuntingListAnimalArray() {
		// This key has to match the one HuntingListHandler writes.
		return huntingList.get("animal_array");
	}

	public ArrayList<HuntingListObject> getHuntingListLocationArray() {
		return huntingList.get("location_array");
	}

}
