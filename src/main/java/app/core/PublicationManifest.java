/*
 * Holds a publication's manifest: its metadata, several lists of links grouped by section, extra
 * properties and feature flags. findLink searches five of the link lists in a fixed priority order
 * and returns the first match. toJson writes the metadata and eight of the lists into a JSON
 * string. The remaining fields (version, type, subtitles, overlays, mediaOverlays,
 * preliminaryLinks, extraProperties, featureFlags) are not written to the JSON.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PublicationManifest implements Serializable {
   public double version;
   public SpeakDocument metadata = new SpeakDocument();
   public ArrayList links = new ArrayList();
   public ArrayList readingOrder = new ArrayList();
   public ArrayList resources = new ArrayList();
   public ArrayList toc = new ArrayList();
   public ArrayList landmarks = new ArrayList();
   public ArrayList overlays = new ArrayList();
   public ArrayList loi = new ArrayList();
   public ArrayList lot = new ArrayList();
   public ArrayList mediaOverlays = new ArrayList();
   public ArrayList pageList = new ArrayList();
   public ArrayList preliminaryLinks = new ArrayList();
   public ArrayList subtitles;
   public String type;
   public LinkedHashMap extraProperties = new LinkedHashMap();
   public Map<PublicationFeature, Boolean> featureFlags;

   public PublicationManifest() {
      super();
      Map<PublicationFeature, Boolean> flags = new LinkedHashMap<>();
      this.featureFlags = flags;
      this.subtitles = new ArrayList();
   }

   /**
    * Keeps the exact map passed in, not a copy, so later changes to that map show through.
    */
   public static class LinkMapHolder<T, V> {
      public final Map<T, V> map;

      public LinkMapHolder(LinkedHashMap map) {
         super();
         this.map = map;
      }
   }

   // Searches resources, reading order, links, page list and preliminary links, in that order.
   public final Link findLink(Function1<? super Link, Boolean> predicate) {
      // result is reset to null on every pass and later serves as the null fallback for the
      // sections that follow.
      Iterator iterator = resources.iterator();
      Object result;
      Object candidate;
      do {
         boolean hasNext = iterator.hasNext();
         result = null;
         if (!hasNext) {
            candidate = null;
            break;
         }

         candidate = iterator.next();
      } while(!(Boolean)((Function1)predicate).invoke(candidate));

      // Null here means no resource matched. A null returned by the predicate would fail on
      // unboxing, so it must always return a value.
      Link link = (Link)candidate;
      if (link == null) {
         Iterator readingOrderIterator = readingOrder.iterator();

         while(true) {
            if (!readingOrderIterator.hasNext()) {
               // Nothing in the reading order matched, so candidate is set back to null.
               candidate = result;
               break;
            }

            candidate = readingOrderIterator.next();
            if ((Boolean)((Function1)predicate).invoke(candidate)) {
               break;
            }
         }

         link = (Link)candidate;
      }

      if (link == null) {
         Iterator linksIterator = links.iterator();

         while(true) {
            if (!linksIterator.hasNext()) {
               candidate = result;
               break;
            }

            candidate = linksIterator.next();
            if ((Boolean)((Function1)predicate).invoke(candidate)) {
               break;
            }
         }

         link = (Link)candidate;
      }

      if (link == null) {
         Iterator pageListIterator = pageList.iterator();

         while(true) {
            if (!pageListIterator.hasNext()) {
               candidate = null;
               break;
            }

            candidate = pageListIterator.next();
            if ((Boolean)((Function1)predicate).invoke(candidate)) {
               break;
            }
         }

         link = (Link)candidate;
      }

      // Each earlier section is scanned in full before the next one starts. A link found only in
      // preliminaryLinks is reached after every other list has been tried, and if nothing matches
      // anywhere the method returns null.
      if (link == null) {
         Iterator preliminaryIterator = preliminaryLinks.iterator();

         while(preliminaryIterator.hasNext()) {
            candidate = preliminaryIterator.next();
            if ((Boolean)((Function1)predicate).invoke(candidate)) {
               result = candidate;
               break;
            }
         }

         return (Link)result;
      } else {
         return link;
      }
   }

   /**
    * JSONObject.putOpt skips null values, so null metadata fields are left out of the output
    * instead of written as null.
    */
   public final String toJson() throws JSONException {
      JSONObject json = new JSONObject();
      SpeakDocument document = this.metadata;
      JSONObject metadataJson = new JSONObject();
      metadataJson.putOpt("languages", JsonUtils.toJsonArray(document.languages));
      metadataJson.putOpt("publicationDate", document.publicationDate);
      metadataJson.putOpt("identifier", document.identifier);
      metadataJson.putOpt("modified", document.modified);
      Object title;
      if (document.metadata != null) {
         title = document.metadata.title;
      } else {
         title = null;
      }

      // The title falls back to an empty string, so the "title" key is always written, unlike the
      // other optional fields.
      if (title == null) {
         title = "";
      }

      metadataJson.putOpt("title", title);
      // rendition is dereferenced with no null check, so metadata must always carry a rendition
      // object.
      Rendition rendition = document.rendition;
      JSONObject renditionJson = new JSONObject();
      Object orientationText = null;
      String text;
      if (rendition.flow != null) {
         text = rendition.flow.toString();
      } else {
         text = null;
      }

      renditionJson.putOpt("flow", text);
      if (rendition.spread != null) {
         text = rendition.spread.toString();
      } else {
         text = null;
      }

      renditionJson.putOpt("spread", text);
      if (rendition.layout != null) {
         text = rendition.layout.toString();
      } else {
         text = null;
      }

      renditionJson.putOpt("layout", text);
      renditionJson.putOpt("viewport", rendition.viewport);
      RenditionOrientation orientation;
      if (rendition.orientation != null) {
         orientation = rendition.orientation;
      } else {
         orientation = null;
      }

      if (orientation != null) {
         orientationText = orientation.toString();
      }

      renditionJson.putOpt("orientation", orientationText);
      metadataJson.putOpt("rendition", renditionJson);
      metadataJson.putOpt("source", document.source);
      metadataJson.putOpt("rights", document.rights);
      JsonUtils.putList(metadataJson, document.subjects, "subjects");
      JsonUtils.putList(metadataJson, document.authors, "authors");
      JsonUtils.putList(metadataJson, document.translators, "translators");
      JsonUtils.putList(metadataJson, document.editors, "editors");
      JsonUtils.putList(metadataJson, document.artists, "artists");
      JsonUtils.putList(metadataJson, document.illustrators, "illustrators");
      JsonUtils.putList(metadataJson, document.letterers, "letterers");
      JsonUtils.putList(metadataJson, document.pencilers, "pencilers");
      JsonUtils.putList(metadataJson, document.colorists, "colorists");
      JsonUtils.putList(metadataJson, document.inkers, "inkers");
      JsonUtils.putList(metadataJson, document.narrators, "narrators");
      JsonUtils.putList(metadataJson, document.contributors, "contributors");
      JsonUtils.putList(metadataJson, document.publishers, "publishers");
      JsonUtils.putList(metadataJson, document.imprints, "imprints");
      // put, not putOpt, so the "metadata" object is always present, even when it is empty.
      json.put("metadata", metadataJson);
      JsonUtils.putList(json, this.links, "links");
      JsonUtils.putList(json, this.readingOrder, "readingOrder");
      JsonUtils.putList(json, this.resources, "resources");
      JsonUtils.putList(json, this.toc, "toc");
      // The JSON key is hyphenated and so differs from the field name.
      JsonUtils.putList(json, this.pageList, "page-list");
      JsonUtils.putList(json, this.landmarks, "landmarks");
      JsonUtils.putList(json, this.loi, "loi");
      JsonUtils.putList(json, this.lot, "lot");
      // JSONObject escapes slashes; undo that in the output
      return StringTools.replace(json.toString(), "\\/", "/");
   }
}
