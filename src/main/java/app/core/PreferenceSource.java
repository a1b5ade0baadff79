/*
 * Gives access to a current and a default TextProcessor. It also declares two nested state views:
 * a read-only set of getters, and a mutable set that adds setters.
 */
package app.core;

public interface PreferenceSource
{
   interface ReadOnlyState
   {
      boolean isActive();
      String getTitle();
      String getSubtitle();
      boolean isVisible();
      boolean isLocked();
      String getTag();
   }
    /**
     * Restates every getter of ReadOnlyState and adds six setters, so an object of this type can
     * be used wherever the read-only view is expected.
     */
    interface MutableState
            extends ReadOnlyState
    {

        @Override
        boolean isActive();

        @Override
        String getTitle();

        @Override
        String getSubtitle();

        @Override
        boolean isVisible();

        @Override
        boolean isLocked();

        @Override
        String getTag();

        public void setChecked(boolean flag);

        public void setEnabled(boolean flag);

        public void setSubtitle(String s);

        public void setTag(String s);

        public void setTitle(String s);

        public void setVisible(boolean flag);
    }


   TextProcessor getCurrent();
   TextProcessor getDefault();
}
