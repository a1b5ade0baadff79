/*
 * Holds LinkItem, an immutable value of a title, a URL and a description, each exposed through a
 * getter.
 */
package app.core;

public final class LinkItemProvider {

    /**
     * All three fields are final and set once in the constructor, so a LinkItem cannot change
     * after it is created.
     */
    public static final class LinkItem {

        public final String title;
        public final String url;
        public final String description;

        public LinkItem(String title, String url, String description) {
            this.title = title;
            this.url = url;
            this.description = description;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUrl() {
            return this.url;
        }

        public String getDescription() {
            return this.description;
        }
    }
}
