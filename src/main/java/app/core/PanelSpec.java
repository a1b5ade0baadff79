/*
 * Immutable holder that pairs a panel configuration with an index and a tag.
 */
package app.core;

public final class PanelSpec {

   public final PanelConfig config;

   public final int index;

   public final TagHolder<?> tag;

   public PanelSpec(PanelConfigBuilder config, int index, TagHolder tag) {
      this.config = config;
      this.index = index;
      this.tag = tag;
   }
}
