/*
 * Tells Dagger 1 which classes ShortestModule may inject and gives it one binding per provide
 * method, each keyed by the fully qualified name of the type it provides. The linker calls attach
 * on each binding to look up the bindings it needs by key, collects them through getDependencies
 * for validation and cycle checks, and later calls get. Each get pulls its dependencies' values
 * and hands them to the module's provide method. Keys must match exactly, so renaming or moving a
 * provided type means changing every string that names it here.
 */
package com.lanriza.urlshortener;

import android.app.Application;
import android.content.ClipboardManager;

import com.lanriza.urlshortener.data.db.DatabaseHelper;
import com.lanriza.urlshortener.data.db.RxDatabaseHelper;
import com.lanriza.urlshortener.data.rest.ApiHeaders;
import com.lanriza.urlshortener.data.rest.ShortestAPI;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and provides adapters allowing for proper linking and dependency resolution
 * for ShortestModule. Dagger 1 loads a module only through this class, so its injects and provide
 * methods must match the module's.
 */
public final class ShortestModule$$ModuleAdapter extends ModuleAdapter<ShortestModule> {
  private static final String[] INJECTS = {
      "members/com.lanriza.urlshortener.ui.acitivites.ShortestActivity",
      "members/com.lanriza.urlshortener.ui.acitivites.QRCodeActivity",
      "members/com.lanriza.urlshortener.ui.fragments.ShortenerFragment",
      "members/com.lanriza.urlshortener.ui.fragments.HistoryFragment",
      "members/com.lanriza.urlshortener.service.ClipboardService",
  };
  /**
   * No static fields are injected and no other modules are included, so this module alone
   * contributes the provide bindings.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ShortestModule$$ModuleAdapter() {
    // Not overriding, complete (every dependency is provided here) and not a library module.
    super(ShortestModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getBindings(BindingsGroup bindings, ShortestModule module) {
    // Each binding is added under its key; a lookup made in attach, such as
    // "android.app.Application", is found only if a registered key matches it character for
    // character, and ApiHeaders is not among these keys.
    bindings.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    bindings.contributeProvidesBinding("android.content.ClipboardManager", new ProvideClipboardManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanriza.urlshortener.data.db.DatabaseHelper", new ProvideDatabaseHelperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanriza.urlshortener.data.db.RxDatabaseHelper", new ProvideRxDatabaseHelperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.lanriza.urlshortener.data.rest.ShortestAPI", new ProvideShortestAPIProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
  }

  /**
   * A Binding which delegates to the provide method ShortestModule.provideApplication().
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application>
      implements Provider<Application> {
    /**
     * The module whose provide methods get delegates to; every adapter here holds the one module
     * passed to getBindings.
     */
    private final ShortestModule module;

    public ProvideApplicationProvidesAdapter(ShortestModule module) {
      // IS_SINGLETON matches the @Singleton on the provide method, so the graph calls get once and
      // reuses the result; the last two strings identify the provide method when Dagger describes
      // this binding.
      super("android.app.Application", IS_SINGLETON, "com.lanriza.urlshortener.ShortestModule", "provideApplication");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Application get() {
      // Needs no other binding, so this adapter has no attach or getDependencies and returns the
      // Application given to the module's constructor.
      return module.provideApplication();
    }
  }

  /**
   * A Binding which delegates to the provide method ShortestModule.provideClipboardManager().
   */
  public static final class ProvideClipboardManagerProvidesAdapter extends ProvidesBinding<ClipboardManager>
      implements Provider<ClipboardManager> {
    private final ShortestModule module;
    /**
     * Filled by attach, which the linker runs before get.
     */
    private Binding<Application> application;

    public ProvideClipboardManagerProvidesAdapter(ShortestModule module) {
      super("android.content.ClipboardManager", IS_SINGLETON, "com.lanriza.urlshortener.ShortestModule", "provideClipboardManager");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Looks the Application up by key; ShortestModule is named as the requester in a
      // missing-binding error.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ShortestModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the Application binding lets the graph see the edge from ClipboardManager to
      // Application when it checks for cycles and unsatisfied bindings.
      getBindings.add(application);
    }

    @Override
    public ClipboardManager get() {
      // Reads the Application first; with the singleton flag the manager is fetched from the
      // system only once.
      return module.provideClipboardManager(application.get());
    }
  }

  /**
   * A Binding which delegates to the provide method ShortestModule.provideDatabaseHelper().
   */
  public static final class ProvideDatabaseHelperProvidesAdapter extends ProvidesBinding<DatabaseHelper>
      implements Provider<DatabaseHelper> {
    private final ShortestModule module;
    private Binding<Application> application;

    public ProvideDatabaseHelperProvidesAdapter(ShortestModule module) {
      super("com.lanriza.urlshortener.data.db.DatabaseHelper", IS_SINGLETON, "com.lanriza.urlshortener.ShortestModule", "provideDatabaseHelper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ShortestModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public DatabaseHelper get() {
      // Trace of an RxDatabaseHelper request: the Rx adapter's get calls databaseHelper.get, which
      // lands here, reads the Application and builds the ShortUrlsSQLiteOpenHelper that all later
      // requests share.
      return module.provideDatabaseHelper(application.get());
    }
  }

  /**
   * A Binding which delegates to the provide method ShortestModule.provideRxDatabaseHelper().
   */
  public static final class ProvideRxDatabaseHelperProvidesAdapter extends ProvidesBinding<RxDatabaseHelper>
      implements Provider<RxDatabaseHelper> {
    private final ShortestModule module;
    /**
     * Depends on the DatabaseHelper binding rather than on Application, so the chain is
     * RxDatabaseHelper to DatabaseHelper to Application.
     */
    private Binding<DatabaseHelper> databaseHelper;

    public ProvideRxDatabaseHelperProvidesAdapter(ShortestModule module) {
      super("com.lanriza.urlshortener.data.db.RxDatabaseHelper", IS_SINGLETON, "com.lanriza.urlshortener.ShortestModule", "provideRxDatabaseHelper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      databaseHelper = (Binding<DatabaseHelper>) linker.requestBinding("com.lanriza.urlshortener.data.db.DatabaseHelper", ShortestModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseHelper);
    }

    @Override
    public RxDatabaseHelper get() {
      // The helper passed in is the same singleton a direct DatabaseHelper injection gets, so both
      // act on one database.
      return module.provideRxDatabaseHelper(databaseHelper.get());
    }
  }

  /**
   * A Binding which delegates to the provide method ShortestModule.provideShortestAPI().
   */
  public static final class ProvideShortestAPIProvidesAdapter extends ProvidesBinding<ShortestAPI>
      implements Provider<ShortestAPI> {
    private final ShortestModule module;
    private Binding<ApiHeaders> apiHeaders;

    public ProvideShortestAPIProvidesAdapter(ShortestModule module) {
      super("com.lanriza.urlshortener.data.rest.ShortestAPI", IS_SINGLETON, "com.lanriza.urlshortener.ShortestModule", "provideShortestAPI");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // ApiHeaders comes from its own ApiHeaders$$InjectAdapter.
      apiHeaders = (Binding<ApiHeaders>) linker.requestBinding("com.lanriza.urlshortener.data.rest.ApiHeaders", ShortestModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiHeaders);
    }

    @Override
    public ShortestAPI get() {
      // Handing over the ApiHeaders instance is what lets the module install it as the REST
      // client's request interceptor.
      return module.provideShortestAPI(apiHeaders.get());
    }
  }

  /**
   * A Binding which delegates to the provide method ShortestModule.provideBus().
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus>
      implements Provider<Bus> {
    private final ShortestModule module;

    public ProvideBusProvidesAdapter(ShortestModule module) {
      super("com.squareup.otto.Bus", IS_SINGLETON, "com.lanriza.urlshortener.ShortestModule", "provideBus");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Bus get() {
      // Builds a new Bus, but the singleton flag means one Bus is shared by everything that
      // injects it.
      return module.provideBus();
    }
  }
}
