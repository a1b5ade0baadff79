package app.core;

public final class LinkItemProvider implements LinkSource {

    /**
     * Immutable link entry holding a title, URL and description.
     */
    public static final class LinkItem implements LinkDetails {

        public final String title;
        public final String url;
        public final String description;

        /**
         * Values are stored as given with no null checks.
         */
        public LinkItem(String title, String url, String description) {
            this.title = title;
            this.url = url;
            this.description = description;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public String getUrl() {
            return this.url;
        }

        @Override
        public String getDescription() {
            return this.description;
        }
    }
}
