/*
 * Roles of app/search/MultiCallback.java that nothing creates, moved here unchanged with their
 * imports: kinds 13, 14, 16 to 20 and 25 to 28 are kotlin-reflect internals (descriptors, Java class
 * loading), kind 21 the analytics emitter's configuration update (tracker internals), kinds 0, 1, 5,
 * 6, 7, 10, 22 and the default case call classes or members that stand nowhere in the tree
 * (ErrorContext, views.*, cache.*, fragments.BaseFragment, StateObservingFragment.onValueSelected,
 * DateSelectionViewModel.settingsHolder, DealsMainCallback.render, deals.state.*). No class of the
 * app builds a MultiCallback with these kinds. This file stays out of the build.
 */
package app.search;

import android.view.View;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.ui.calendar.CalendarFragment;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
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
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import request.AppServices;
import cache.CacheEntry;
import cache.CacheError;
import app.calendar.DateSelectionViewModel;
import collect.IterableHelpers;
import app.locale.ExceptionLogger;
import coroutines.CoroutineHelpers;
import deals.filter.FilterChangeCallback;
import app.deals.DealsMainData;
import deals.state.DealsFilterState;
import deals.state.DealsFilterStateChanged;
import app.deals.filter.DealsMainCallback;
import fragments.BaseFragment;
import helpers.StringChecks;
import app.logging.Logger2;
import ui.fragment.StateObservingFragment;
import app.flight.lambda.FlightSettings;
import tracking.RequestBuilder;
import transport.ConnectionBuilder;
import transport.HttpConnection;
import views.ViewAttributes;
import views.ViewRegistry;

final class LibraryOutlines {
    public final int kind = 0;
    public final Object target = null;

    public final Object invoke(Object obj) {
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
                if (!customConnection && ready && newTimeout == null) {
                    requestBuilder.setConnection((HttpConnection) null);
                } else if (!customConnection && ready) {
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
