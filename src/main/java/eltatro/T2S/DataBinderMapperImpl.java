/*
 * A top-level data-binding mapper that binds no layouts of its own and hands every binding to the
 * per-module mappers returned by collectDependencies.
 */
package eltatro.T2S;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   public static final SparseIntArray layoutIds = new SparseIntArray(0);

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      // The capacity of 11 matches the eleven mappers added below; the data-binding runtime asks
      // these when this mapper returns null.
      ArrayList<DataBinderMapper> mappers = new ArrayList<>(11);
      mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      mappers.add(new eltatro.T2S.accessibility.DataBinderMapperImpl());
      mappers.add(new eltatro.T2S.browser.DataBinderMapperImpl());
      mappers.add(new eltatro.T2S.common.DataBinderMapperImpl());
      mappers.add(new eltatro.T2S.file.DataBinderMapperImpl());
      mappers.add(new eltatro.T2S.file.model.DataBinderMapperImpl());
      mappers.add(new eltatro.T2S.typespeak.DataBinderMapperImpl());
      mappers.add(new eltatro.android.databinding.observable.DataBinderMapperImpl());
      mappers.add(new eltatro.android.theme.DataBinderMapperImpl());
      mappers.add(new eltatro.android.widget.DataBinderMapperImpl());
      mappers.add(new eltatro.android.widget.recyclerview.DataBinderMapperImpl());
      return mappers;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // layoutIds is empty here, so get() returns its default of 0, the tag check does not throw,
      // and null is returned. The array overload below also skips the check when views is empty.
      if (layoutIds.get(layoutId) > 0 && view.getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }

      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }

      return null;
   }
}
