/*
 * Maps model classes to the loaders for them, using an EntryTable keyed by class whose entries
 * each hold a list of ModelLoaders. The ModelRegistry next to it is built from the pool of
 * throwable lists passed in.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps model classes to the {@link ModelLoader}s that can load them.
 */
public class LoaderRegistry {
  public final ModelRegistry loaderFactory;

  public final EntryTable entryTable = new EntryTable();

  public LoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
    // The throwable list pool is used only to build the ModelRegistry.
    this.loaderFactory = new ModelRegistry(throwableListPool);
  }


  public static class EntryTable {
    public final Map<Class<?>, Entry<?>> entries = new HashMap<>();

    public static class Entry<Model> {
      public final List<ModelLoader<Model, ?>> loaders;

      public Entry(List<ModelLoader<Model, ?>> loaders) {
        this.loaders = loaders;
      }
    }
  }
}
