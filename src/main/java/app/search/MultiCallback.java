package app.search;

import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.services.settings.ConfigService;
import de.zalmebex.android.flight.ui.advertisement.AddUpBannerView;
import de.zalmebex.android.flight.ui.calendar.CalendarFragment;
import de.zalmebex.android.flight.ui.leadout.LeadoutActivity;
import de.zalmebex.android.flight.ui.onboarding.OnboardingActivity;

import java.io.Closeable;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.ClassDeclaredMemberIndex;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaLoadingKt;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNamesUtilKt;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedTypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlinx.coroutines.GlobalScope;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import app.deals.leadout.LeadoutActivityAccessor;
import request.AppServices;
import app.network.HttpMethod;
import app.network.MediaType;
import app.network.RequestContext;
import cache.CacheEntry;
import cache.CacheError;
import app.calendar.DateSelectionViewModel;
import collect.IterableHelpers;
import collect.MapHelpers;
import com.google.firebase.messaging.QueryHelper;
import app.ui.chart.ContentViewModel;
import app.locale.ExceptionLogger;
import coroutines.CoroutineHelpers;
import deals.filter.FilterChangeCallback;
import app.deals.DealsMainData;
import deals.state.DealsFilterState;
import deals.state.DealsFilterStateChanged;
import app.deals.filter.DealsMainCallback;
import app.suggester.TopDestinationsRepository;
import fragments.BaseFragment;
import helpers.StringChecks;
import app.ui.click.ClickDispatcher;
import app.logging.Logger2;
import app.onboarding.OnboardingSaveCoroutine;
import app.calendar2.PriceFinderFragment;
import requests.SearchRequest;
import screens.ActionLink;
import ui.fragment.StateObservingFragment;
import app.flight.lambda.FlightSettings;
import streams.CloseableHelpers;
import tracking.RequestBuilder;
import transport.ConnectionBuilder;
import transport.HttpConnection;
import views.ViewAttributes;
import views.ViewRegistry;

// One Function1 shared by several call sites; kind selects which callback body runs on target.
public final class MultiCallback extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    /**
     * Kind is fixed at construction and picks the case below; target must have the type that case
     * casts it to, or invoking throws ClassCastException.
     */
    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts the argument to the type its call site passes; the value returned is
        // Unit unless the case computes a result.
        switch (this.kind) {
            case 0:
                Throwable it = (Throwable) obj;
                Logger2.log(StringChecks.checkedConcat(it, "it", it, "Exception: "));
                // After a failure is logged and reported, the target gets a fresh scope built on
                // the current background context, so later work does not run on the scope that
                // failed.
                ErrorContext errorContext = (ErrorContext) this.target;
                ((ExceptionLogger) errorContext.exceptionLogger).log(it);
                errorContext.scope = CoroutineHelpers.createScope(errorContext.getCurrentBackgroundContext());
                return Unit.INSTANCE;
            case 1:
                ((StateObservingFragment) this.target).onValueSelected(((Number) obj).intValue());
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                ((LeadoutActivityAccessor) this.target).invoke();
                return Unit.INSTANCE;
            case 3:
                // The URL is read from the builder when invoked, so text appended after this
                // callback was created is included.
                String url = ((StringBuilder) this.target).toString();
                Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
                SearchRequest request = (SearchRequest) obj;
                // The Connection: close header asks the server to close the connection after the
                // response.
                return new RequestContext(url, HttpMethod.GET, MediaType.JSON, MapHelpers.linkedMapOf(new Pair("Connection", "close")), null, null, 48);
            case 4:
                // Same logging and reporting as kind 0, for the repository target.
                Throwable error = (Throwable) obj;
                Logger2.log(StringChecks.checkedConcat(error, "it", error, "Exception: "));
                TopDestinationsRepository topDestinationsRepository = (TopDestinationsRepository) this.target;
                ((ExceptionLogger) topDestinationsRepository.exceptionLogger).log(error);
                CoroutineHelpers.createScope(topDestinationsRepository.getCurrentBackgroundContext());
                return Unit.INSTANCE;
            case 5:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                View entryView = (View) entry.getValue();
                WeakHashMap viewMap = ViewRegistry.viewMap;
                return IterableHelpers.contains((Collection) this.target, ViewAttributes.transitionNameOf(entryView));
            case 6:
                Throwable th = (Throwable) obj;
                CacheEntry cacheEntry = (CacheEntry) this.target;
                // A null throwable means normal completion; only a failure publishes an error
                // state.
                if (th != null) {
                    cacheEntry.state.setValue(new CacheError(th));
                }
                // The file path leaves the shared active set on success and failure alike, under
                // the shared lock because other entries change that set too.
                Object lock = CacheEntry.activeFilesLock;
                CacheEntry cacheEntry2 = (CacheEntry) this.target;
                synchronized (lock) {
                    CacheEntry.activeFiles.remove(cacheEntry2.getFile().getAbsolutePath());
                }
                return Unit.INSTANCE;
            case 7:
                ((BaseFragment) this.target).onValueSelected(((Number) obj).intValue());
                return Unit.INSTANCE;
            case 8:
                ActionLink actionLink = (ActionLink) obj;
                TextView textView = (TextView) this.target;
                // No link hides the view (8 is GONE) and drops the old listener, so a stale link
                // cannot fire; otherwise the view is shown (0 is VISIBLE) with the new text and
                // target.
                if (actionLink == null) {
                    textView.setVisibility(8);
                    textView.setOnClickListener(null);
                } else {
                    textView.setVisibility(0);
                    textView.setText(actionLink.text);
                    textView.setOnClickListener(new ClickDispatcher(actionLink, 1));
                }
                return Unit.INSTANCE;
            case 9:
                Boolean visible = (Boolean) obj;
                AddUpBannerView addUpBannerView = (AddUpBannerView) this.target;
                View view = addUpBannerView.cardView;
                // cardView is a late-set property; invoking before it is set throws.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardView");
                    throw null;
                } else if (!Boolean.valueOf(view.getVisibility() == 0).equals(visible)) {
                    TransitionManager.beginDelayedTransition(addUpBannerView);
                }
                View view2 = addUpBannerView.cardView;
                if (view2 != null) {
                    // A null visibility value throws here instead of being read as false.
                    Intrinsics.checkNotNull(visible);
                    view2.setVisibility(visible.booleanValue() ? 0 : 8);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("cardView");
                throw null;
            case 10:
                // Only true clears the calendar flag; false leaves the settings unchanged.
                if (((Boolean) obj).booleanValue()) {
                    CalendarFragment calendarFragment = (CalendarFragment) this.target;
                    DateSelectionViewModel dateSelectionViewModel = calendarFragment.calendarViewModel;
                    // Both the view model and its settings must be set by now, or this throws.
                    if (dateSelectionViewModel != null) {
                        FlightSettings flightSettings = dateSelectionViewModel.settingsHolder.settings;
                        if (flightSettings != null) {
                            flightSettings.calendarSnackBarShouldShow.setValue(Boolean.FALSE, FlightSettings.delegatedProperties[46]);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewModel");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            case 11:
                SearchRequest searchRequest = (SearchRequest) obj;
                String url2 = (String) ((ConfigService) this.target).getUrlsHelper().configUrl.getValue();
                // A null request still yields a request to the same URL, with an empty query map.
                if (searchRequest != null) {
                    LinkedHashMap queryParams = searchRequest.toQueryMap();
                    return new RequestContext(url2, null, null, queryParams, null, null, 54);
                }
                LinkedHashMap emptyParams = new LinkedHashMap();
                return new RequestContext(url2, null, null, emptyParams, null, null, 54);
            case 12:
                Boolean firstSearch = (Boolean) obj;
                Intrinsics.checkNotNull(firstSearch);
                // Only the first search hides the progress bar; later values leave it as it is.
                if (firstSearch.booleanValue()) {
                    View view3 = ((PriceFinderFragment) this.target).progressBar;
                    if (view3 != null) {
                        view3.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            case 13:
                FqName fqName = (FqName) obj;
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                // Every name gets an empty package fragment, so lookups here never fail for an
                // unknown package.
                return new EmptyPackageFragmentDescriptor(((NotFoundClasses) this.target).b, fqName);
            case 14:
                ModuleDescriptor module = (ModuleDescriptor) obj;
                Intrinsics.checkNotNullParameter(module, "module");
                // The result is Array<String> with an invariant projection, taken from the given
                // module's builtins.
                SimpleType array = module.getBuiltIns().getArrayType(Variance.INVARIANT, ((KotlinBuiltIns) this.target).getStringType());
                Intrinsics.checkNotNullExpressionValue(array, "module.builtIns.getArray\u2026ce.INVARIANT, stringType)");
                return array;
            case 15:
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                ((ContentViewModel) this.target).dialogDismissed.post(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                KotlinTypeRefiner kotlinTypeRefiner = (KotlinTypeRefiner) obj;
                DeserializedTypeAliasDescriptor deserializedTypeAliasDescriptor = (DeserializedTypeAliasDescriptor) this.target;
                ClassifierDescriptor refineDescriptor = kotlinTypeRefiner.refineDescriptor(deserializedTypeAliasDescriptor);
                // Null when the refiner yields no descriptor for this alias.
                if (refineDescriptor != null) {
                    return refineDescriptor.getDefaultType();
                }
                return null;
            case 17:
                KotlinType type = (UnwrappedType) obj;
                Intrinsics.checkNotNullExpressionValue(type, "type");
                ClassifierDescriptor declarationDescriptor;
                // True only for a type parameter that belongs to a declaration other than this alias.
                if (KotlinTypeKt.isError(type)
                        || !((declarationDescriptor = type.getConstructor().getDeclarationDescriptor()) instanceof TypeParameterDescriptor)
                        || Intrinsics.areEqual(((TypeParameterDescriptor) declarationDescriptor).getContainingDeclaration(), (AbstractTypeAliasDescriptor) this.target)) {
                    return false;
                }
                return true;
            case 18:
                FqName fqName2 = (FqName) obj;
                Intrinsics.checkNotNullParameter(fqName2, "fqName");
                return ((ModuleDescriptorImpl) this.target).i.compute((ModuleDescriptorImpl) this.target, fqName2, ((ModuleDescriptorImpl) this.target).f);
            case 19:
                Method method = (Method) obj;
                // Synthetic methods are always dropped; for an enum, its generated values and
                // valueOf are dropped too.
                if (!method.isSynthetic()) {
                    ReflectJavaClass reflectJavaClass = (ReflectJavaClass) this.target;
                    return !(reflectJavaClass.isEnum() && ReflectJavaClass._access$isEnumValuesOrValueOf(reflectJavaClass, method));
                }
                return false;
            case 20:
                FqName it2 = (FqName) obj;
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                // The state comes from the most specific name listed in the states that encloses
                // this one.
                return FqNamesUtilKt.findValueForMostSpecificFqname(it2, ((NullabilityAnnotationStatesImpl) this.target).getStates());
            case 21: {
                // Copies the network and emitter configuration into the emitter, rebuilding its connection after each change that affects it.
                RequestBuilder requestBuilder = (RequestBuilder) obj;
                Intrinsics.checkNotNullParameter(requestBuilder, "emitter");
                AppServices appServices = (AppServices) this.target;
                requestBuilder.httpMethod = appServices.networkConfig().getMethod();
                // The TLS versions, uri, ready and custom-connection flags are read once, so every
                // rebuild below uses these values even if the emitter changes them meanwhile.
                EnumSet tlsVersions = requestBuilder.tlsVersions;
                String uri = requestBuilder.uri;
                boolean customConnection = requestBuilder.customConnection;
                boolean ready = requestBuilder.ready;
                FlightApplication appContext = requestBuilder.context;
                // A rebuild happens only once the emitter is ready and has no custom connection;
                // before that, fields are only stored, and a null timeout clears the connection
                // instead.
                if (!customConnection && ready) {
                    Number timeout = requestBuilder.timeout;
                    HttpConnection connection;
                    if (timeout != null) {
                        int timeoutValue = timeout.intValue();
                        // The uri must be set before the emitter becomes ready, or any rebuild
                        // throws here.
                        if (uri == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("uri");
                            throw null;
                        }
                        ConnectionBuilder builder = new ConnectionBuilder(appContext, uri);
                        builder.httpMethod(requestBuilder.httpMethod);
                        builder.tlsVersions(tlsVersions);
                        builder.timeout = timeoutValue;
                        builder.customPath = requestBuilder.customPath;
                        builder.client = requestBuilder.client;
                        builder.cookieJar = requestBuilder.cookieJar;
                        builder.anonymise = requestBuilder.anonymise;
                        builder.headers = requestBuilder.headers;
                        connection = new HttpConnection(builder);
                    } else {
                        connection = null;
                    }
                    requestBuilder.setConnection(connection);
                }
                requestBuilder.protocol = appServices.networkConfig().getProtocol();
                if (!customConnection && ready) {
                    Number timeout = requestBuilder.timeout;
                    HttpConnection connection;
                    if (timeout != null) {
                        int timeoutValue = timeout.intValue();
                        if (uri == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("uri");
                            throw null;
                        }
                        ConnectionBuilder builder = new ConnectionBuilder(appContext, uri);
                        builder.httpMethod(requestBuilder.httpMethod);
                        builder.tlsVersions(tlsVersions);
                        builder.timeout = timeoutValue;
                        builder.customPath = requestBuilder.customPath;
                        builder.client = requestBuilder.client;
                        builder.cookieJar = requestBuilder.cookieJar;
                        builder.anonymise = requestBuilder.anonymise;
                        builder.headers = requestBuilder.headers;
                        connection = new HttpConnection(builder);
                    } else {
                        connection = null;
                    }
                    requestBuilder.setConnection(connection);
                }
                // This replaces whatever connection the steps above built with the configured one;
                // the rebuild below can replace it again when ready.
                requestBuilder.setConnection(appServices.networkConfig().getConnection());
                String customPath = requestBuilder.customPath = appServices.networkConfig().getCustomPath();
                if (!customConnection && ready) {
                    Number timeout = requestBuilder.timeout;
                    HttpConnection connection;
                    if (timeout != null) {
                        int timeoutValue = timeout.intValue();
                        if (uri == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("uri");
                            throw null;
                        }
                        ConnectionBuilder builder = new ConnectionBuilder(appContext, uri);
                        builder.httpMethod(requestBuilder.httpMethod);
                        builder.tlsVersions(tlsVersions);
                        builder.timeout = timeoutValue;
                        builder.customPath = customPath;
                        builder.client = requestBuilder.client;
                        builder.cookieJar = requestBuilder.cookieJar;
                        builder.anonymise = requestBuilder.anonymise;
                        builder.headers = requestBuilder.headers;
                        connection = new HttpConnection(builder);
                    } else {
                        connection = null;
                    }
                    requestBuilder.setConnection(connection);
                }
                OkHttpClient client = appServices.networkConfig().getClient();
                // Client and cookie jar are taken only while not ready; once ready, the emitter
                // keeps the ones it has.
                if (!ready) {
                    requestBuilder.client = client;
                }
                CookieJar cookieJar = appServices.networkConfig().getCookieJar();
                if (!ready) {
                    requestBuilder.cookieJar = cookieJar;
                }
                Integer newTimeout = requestBuilder.timeout = appServices.networkConfig().getTimeout();
                if (!customConnection && ready) {
                    if (uri == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uri");
                        throw null;
                    }
                    ConnectionBuilder builder = new ConnectionBuilder(appContext, uri);
                    builder.httpMethod(requestBuilder.httpMethod);
                    builder.tlsVersions(tlsVersions);
                    builder.timeout = newTimeout;
                    builder.customPath = requestBuilder.customPath;
                    builder.client = requestBuilder.client;
                    builder.cookieJar = requestBuilder.cookieJar;
                    builder.anonymise = requestBuilder.anonymise;
                    builder.headers = requestBuilder.headers;
                    requestBuilder.setConnection(new HttpConnection(builder));
                }
                requestBuilder.bufferOption = appServices.emitterConfig().getBufferOption();
                int emitRange = appServices.emitterConfig().getEmitRange();
                // The emit range changes only while the emitter is not running, so a running
                // emitter keeps its current range.
                if (!requestBuilder.running.get()) {
                    requestBuilder.emitRange = emitRange;
                }
                requestBuilder.threadPoolSize = appServices.emitterConfig().getThreadPoolSize();
                requestBuilder.byteLimitGet = appServices.emitterConfig().getByteLimitGet();
                int byteLimitPost = appServices.emitterConfig().getByteLimitPost();
                // The POST byte limit, like client and cookie jar, is applied only before the
                // emitter is ready.
                if (!ready) {
                    requestBuilder.byteLimitPost = byteLimitPost;
                }
                appServices.emitterConfig().getEmitTimeout();
                Map retryCodes = appServices.emitterConfig().getRetryStatusCodes();
                // A null map of retry status codes is stored as an empty map, so readers never see
                // null.
                requestBuilder.retryStatusCodes.set(retryCodes == null ? new HashMap<>() : retryCodes);
                // Anonymise is read back from the emitter and passed to the rebuild below.
                boolean anonymise = requestBuilder.anonymise = appServices.emitterConfig().getAnonymise();
                if (!customConnection && ready) {
                    Number timeout = requestBuilder.timeout;
                    HttpConnection connection;
                    if (timeout != null) {
                        int timeoutValue = timeout.intValue();
                        if (uri == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("uri");
                            throw null;
                        }
                        ConnectionBuilder builder = new ConnectionBuilder(appContext, uri);
                        builder.httpMethod(requestBuilder.httpMethod);
                        builder.tlsVersions(tlsVersions);
                        builder.timeout = timeoutValue;
                        builder.customPath = requestBuilder.customPath;
                        builder.client = requestBuilder.client;
                        builder.cookieJar = requestBuilder.cookieJar;
                        builder.anonymise = anonymise;
                        builder.headers = requestBuilder.headers;
                        connection = new HttpConnection(builder);
                    } else {
                        connection = null;
                    }
                    requestBuilder.setConnection(connection);
                }
                // The new headers go straight into the rebuilt connection, since this is the last
                // configured step that affects it.
                Map headers = requestBuilder.headers = appServices.networkConfig().getHeaders();
                if (!customConnection && ready) {
                    Number timeout = requestBuilder.timeout;
                    HttpConnection connection = null;
                    if (timeout != null) {
                        int timeoutValue = timeout.intValue();
                        if (uri == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("uri");
                            throw null;
                        }
                        ConnectionBuilder builder = new ConnectionBuilder(appContext, uri);
                        builder.httpMethod(requestBuilder.httpMethod);
                        builder.tlsVersions(tlsVersions);
                        builder.timeout = timeoutValue;
                        builder.customPath = requestBuilder.customPath;
                        builder.client = requestBuilder.client;
                        builder.cookieJar = requestBuilder.cookieJar;
                        builder.anonymise = requestBuilder.anonymise;
                        builder.headers = headers;
                        connection = new HttpConnection(builder);
                    }
                    requestBuilder.setConnection(connection);
                }
                boolean retryFailed = appServices.emitterConfig().getRetryFailedRequests();
                requestBuilder.retryFailedRequests.set(retryFailed);
                requestBuilder.callback = appServices.emitterConfig().getCallback();
                requestBuilder.eventStore = appServices.emitterConfig().getEventStore();
                return Unit.INSTANCE;
            }
            case 22:
                DealsMainData dealsMainData = (DealsMainData) obj;
                // Null data throws instead of rendering.
                Intrinsics.checkNotNull(dealsMainData);
                ((DealsMainCallback) this.target).render(dealsMainData);
                return Unit.INSTANCE;
            case 23:
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) obj, "$this$addCallback");
                // The back press is delegated entirely to the activity's handler.
                LeadoutActivity.handleBackPressed((LeadoutActivity) this.target);
                return Unit.INSTANCE;
            case 24:
                boolean notificationGranted = ((Boolean) obj).booleanValue();
                OnboardingActivity onboardingActivity = (OnboardingActivity) this.target;
                boolean isDefaultApp = false;
                if (Build.VERSION.SDK_INT >= 26) {
                    // The provider is queried only on API 26 and above; below that, isDefaultApp
                    // stays false.
                    int requestCode = OnboardingActivity.REQUEST_CODE;
                    // The migration provider reports a pending migration by returning at least one row.
                    Closeable closeable = (Closeable) QueryHelper.query(onboardingActivity.getContentResolver(),
                            Uri.parse("content://hotel-app.example/app_migration_provider"));
                    boolean hasRow = true;
                    try {
                        Cursor cursor = (Cursor) closeable;
                        // A null cursor or one with no rows counts as no pending migration.
                        if (cursor == null || !cursor.moveToFirst()) {
                            hasRow = false;
                        }
                    } catch (Throwable failure) {
                        // On failure the cursor is closed with the failure attached and the
                        // failure is rethrown; the normal path closes it just below.
                        try {
                            throw failure;
                        } finally {
                            CloseableHelpers.closeFinally(closeable, failure);
                        }
                    }
                    CloseableHelpers.closeFinally(closeable, null);
                    isDefaultApp = hasRow;
                }
                // Launched on GlobalScope, so the save is not cancelled when the activity
                // finishes.
                CoroutineHelpers.launch(GlobalScope.INSTANCE, null, new OnboardingSaveCoroutine(onboardingActivity, isDefaultApp, notificationGranted, null), 3);
                return Unit.INSTANCE;
            case 25:
                JavaAnnotation annotation = (JavaAnnotation) obj;
                Intrinsics.checkNotNullParameter(annotation, "annotation");
                JavaAnnotationMapper javaAnnotationMapper = JavaAnnotationMapper.INSTANCE;
                LazyJavaAnnotations lazyJavaAnnotations = (LazyJavaAnnotations) this.target;
                return javaAnnotationMapper.mapOrResolveJavaAnnotation(annotation, lazyJavaAnnotations.d, lazyJavaAnnotations.f);
            case 26:
                JavaTypeParameter typeParameter = (JavaTypeParameter) obj;
                Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
                LazyJavaTypeParameterResolver typeParameterResolver = (LazyJavaTypeParameterResolver) this.target;
                Integer index = (Integer) typeParameterResolver.d.get(typeParameter);
                // Only type parameters present in the resolver's index map get a descriptor; the
                // stored index is shifted by c, so index 1 with c equal to 2 gives 3.
                if (index != null) {
                    return new LazyJavaTypeParameterDescriptor(ContextKt.copyWithNewDefaultTypeQualifiers(ContextKt.child(typeParameterResolver.a, typeParameterResolver), typeParameterResolver.b.getAnnotations()), typeParameter, index.intValue() + typeParameterResolver.c, typeParameterResolver.b);
                }
                // Unknown type parameters return null.
                return null;
            case 27:
                JavaMethod m = (JavaMethod) obj;
                Intrinsics.checkNotNullParameter(m, "m");
                // True only when b accepts the method and it is not an Object method redeclared in
                // an interface.
                return !(!((Boolean) ((ClassDeclaredMemberIndex) this.target).b.invoke(m)).booleanValue() || JavaLoadingKt.isObjectMethodInInterface(m));
            case 28:
                KotlinTypeRefiner it3 = (KotlinTypeRefiner) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                LazyJavaClassDescriptor lazyJavaClassDescriptor = (LazyJavaClassDescriptor) this.target;
                // The fourth argument is true exactly when m is set.
                return new LazyJavaClassMemberScope(lazyJavaClassDescriptor.n, lazyJavaClassDescriptor, lazyJavaClassDescriptor.getJClass(), lazyJavaClassDescriptor.m != null, lazyJavaClassDescriptor.u);
            default:
                DealsFilterState filterState = (DealsFilterState) obj;
                // Only changed states reach the callback; every other state is ignored.
                if (filterState instanceof DealsFilterStateChanged) {
                    ((FilterChangeCallback) this.target).invoke(((DealsFilterStateChanged) filterState).enabled);
                }
                return Unit.INSTANCE;
        }
    }
}
