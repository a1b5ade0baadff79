/*
 * Serializable container for a document's metadata strings, date, keywords and untyped lists of
 * content parts, plus its speech settings and a list of SpeakSegment. Serializing an instance
 * needs every non-null field value, including Publication and SpeakSettings, to be serializable;
 * otherwise Java serialization throws NotSerializableException.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SpeakDocument implements Serializable
{
	public String title, language,
	 author, description, subject;

	public Date date;

	public Publication metadata;
	public List<String> keywords = new ArrayList();
	public ArrayList chapters = new ArrayList();

	public ArrayList sections = new ArrayList();
	public ArrayList images = new ArrayList();
	public ArrayList links = new ArrayList();
	public ArrayList tables = new ArrayList();
	public ArrayList lists = new ArrayList();
	public ArrayList quotes = new ArrayList();
	public ArrayList notes = new ArrayList();
	public ArrayList footnotes = new ArrayList();
	public ArrayList references = new ArrayList();
	public ArrayList headings = new ArrayList();

	/**
	 * A new document starts with the style "default" unless it is set later.
	 */
	public String style = "default";


	public ArrayList captions = new ArrayList();
	public ArrayList codes = new ArrayList();
	public ArrayList tasks = new ArrayList();


	public SpeakSettings settings = new SpeakSettings();
	public List<SpeakSegment> segments;

	public SpeakDocument() {
		new ArrayList();
		// segments is the one list not set at its declaration; it starts empty here.
		segments = new ArrayList();
	}

}
