/*
 * Registers the app module's binding mapper as the one direct child, so every layout lookup goes
 * through it.
 */
package androidx.databinding;

/**
 * The app's generated top-level mapper, which DataBindingUtil loads: it merges the app module's
 * mapper and, through it, the mapper of every module it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new eltatro.T2S.DataBinderMapperImpl());
  }
}
