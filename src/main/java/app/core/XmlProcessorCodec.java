/*
 * Converts text-processing rules to and from XML. Reading collects each processor element directly
 * under any processors element into a ProcessorRule. Writing emits one processors root with a
 * processor element per rule. Rules travel through ReadOnlyState on both sides: title carries the
 * match text, tag the replacement, isVisible the regex flag and isLocked the match-case flag. Any
 * failure, whether a parse error, a missing attribute or finding no rules, reaches the caller as
 * the original throwable. reset and flush do nothing.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import app.core.PreferenceSource.ReadOnlyState;


public final class XmlProcessorCodec implements ProcessorCodec {
	/**
	 * Immutable rule that always reports itself active and has no subtitle.
	 */
	public static final class ProcessorRule implements ReadOnlyState {
		public final String match;
		public final String replace;
		public final boolean regex;
		public final boolean matchCase;
		
		public ProcessorRule(String match, String replace, boolean regex, boolean matchCase) {
			super();
			this.match = match;
			this.replace = replace;
			this.regex = regex;
			this.matchCase = matchCase;
		}
		
		@Override
		public boolean isActive() {
			return true;
		}
		@Override
		public String getTitle() {
			return match;
		}
		@Override
		public String getSubtitle() {
			return null;
		}
		@Override
		public boolean isVisible() {
			return regex;
		}
		@Override
		public boolean isLocked() {
			return matchCase;
		}
		@Override
		public String getTag() {
			return replace;
		}
	}
	
	@Override
	public List<ReadOnlyState> readValue(String ps) {
		try {
			DocumentBuilderFactory fa = DocumentBuilderFactory.newInstance();
			DocumentBuilder d = fa.newDocumentBuilder();
			// External entities are never loaded
			d.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			// The string is parsed from its UTF-8 bytes.
			Document doc = d.parse(new ByteArrayInputStream(ps.getBytes(StandardCharsets.UTF_8)));
			// Finds processors elements at any depth, but only their direct children are examined,
			// so processor elements nested deeper are ignored.
			NodeList pg = doc.getElementsByTagName("processors");
			ArrayList<ReadOnlyState> lt = new ArrayList<ReadOnlyState>();
			int plc = pg.getLength();
			for (int i = 0; i < plc; i++) {
				Node pi = pg.item(i);
				NodeList nl = pi.getChildNodes();
				int llc = nl.getLength();
				for (int j = 0; j < llc; j++) {
					Node ji = nl.item(j);
					String nam = ji.getNodeName();
					// Other child nodes, including whitespace text and comments, are skipped by
					// name.
					if (Objects.equals(nam, "processor")) {
						Node amn = ji.getAttributes().getNamedItem("match");
						// A processor without match or replace aborts the whole read instead of
						// skipping that one entry.
						if (amn == null)
							throw new Exception("Missing attr: match");
						String mnt = amn.getTextContent();
						if (mnt == null)
							throw new Exception("Missing attr: match");
						Node ann = ji.getAttributes().getNamedItem("replace");
						if (ann == null)
							throw new Exception("Missing attr: replace");
						String tnt = ann.getTextContent();
						if (tnt == null)
							throw new Exception("Missing attr: replace");
						String rnt;
						Node arn = ji.getAttributes().getNamedItem("regex");
						if (arn != null)
							rnt = arn.getTextContent();
						else
							rnt = null;
						// parseBoolean is true only for "true" in any letter case, so a missing or
						// other value gives false.
						boolean regex = Boolean.parseBoolean(rnt);
						String mct;
						Node amc = ji.getAttributes().getNamedItem("match_case");
						if (amc != null)
							mct = amc.getTextContent();
						else
							mct = null;
						boolean matchCase = Boolean.parseBoolean(mct);
						ProcessorRule dtn = new ProcessorRule(mnt, tnt, regex, matchCase);
						// A rule with an empty match passes the checks but is silently dropped;
						// match="" adds nothing.
						if (mnt.length() > 0)
							lt.add(dtn);
					}
				}
			}
			// Input with no usable rule is an error rather than an empty list, including input
			// where every match is empty.
			if (lt.size() == 0)
				throw new Exception("Not found any processor");
			return lt;
		}
		catch (Throwable ex) {
			// The failure reaches the caller as the exception itself.
			throw propagate(ex);
		}
	}
	@Override
	public String serializeSegments(List<? extends ReadOnlyState> lt) {
		try {
			DocumentBuilderFactory fa = DocumentBuilderFactory.newInstance();
			DocumentBuilder d = fa.newDocumentBuilder();
			Document doc = d.newDocument();
			// An empty list gives an empty processors element, which readValue rejects.
			Element pg = doc.createElement("processors");
			for (ReadOnlyState ti : lt) {
				Element ji = doc.createElement("processor");
				ji.setAttribute("match", ti.getTitle());
				ji.setAttribute("replace", ti.getTag());
				// Flags are written as "true" or "false", which readValue parses back.
				ji.setAttribute("regex", String.valueOf(ti.isVisible()));
				ji.setAttribute("match_case", String.valueOf(ti.isLocked()));
				pg.appendChild(ji);
			}
			doc.appendChild(pg);
			StringWriter sw = new StringWriter();
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer t = tf.newTransformer();
			// Indenting adds only whitespace text nodes, which readValue skips.
			t.setOutputProperty("indent", "yes");
			t.transform(new DOMSource(doc), new StreamResult(sw));
			return sw.getBuffer().toString();
		}
		catch (Throwable ex) {
			throw propagate(ex);
		}
	}
	@Override
	public void reset() {
	}
	@Override
	public void flush() {
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException propagate(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown unchanged
		// whether checked or not. The RuntimeException return type only lets callers write throw
		// propagate(ex); the method never returns.
		throw (T) thrown;
	}
}
