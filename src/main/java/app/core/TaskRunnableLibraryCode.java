// Library-only code moved out of TaskRunnable: stays out of the build.
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
import app.parcel.TransitionEffect;
import app.parcel.TransitionOperation;
import auth.LoginRequest;
import auth.ResultLoginHandler;
import auth.TokenLoginHandler;
import billing.BillingWrapper;
import billing.BillingWrapperApi;
import billing.ParamsBillingWrapper;
import billing.ParamsListenerHandler;
import billing.ProductType;
import billing.PurchaseHistoryHandler;
import billing.PurchaseLogTask;
import billing.PurchaseSession;
import billing.PurchaseTracker;
import billing.ReflectionHelper;
import emoji.EmojiConfig;
import emoji.EmojiConfigLoader;
import emoji.FontMetadataLoader;
import emoji.LoaderCallbackWrapper;
import emoji.MetadataLoader;
import guard.CrashGuard;
import loading.LoadCallback;
import runtime.ObjectHolder;
import sdk.RequestError;
import sdk.SdkException;
import sdk.ServiceException;
import tasks.TaskResultSource;
import util.FontConfigFactory;
            case 0: {
                IntentProcessor processor = (IntentProcessor) target;
                TaskResultSource resultSource = (TaskResultSource) this.extra;
                try {
                    processor.processIntent((Intent) argument);
                } finally {
                    // The result is set even if processing throws, so anyone waiting on the task
                    // is always released.
                    resultSource.setResult(null);
                }
                return;
            }
            case 1: {
                ObjectHolder holder = (ObjectHolder) target;
                PurchaseSession session = (PurchaseSession) argument;
                Context context = (Context) this.extra;
                // Once the guard blocks PurchaseTracker, the query is skipped entirely.
                if (!CrashGuard.isBlocked(PurchaseTracker.class)) {
                    try {
                        ((BillingWrapperApi) holder.value).queryPurchaseHistory(ProductType.SUBS,
                                new PurchaseLogTask(session, context, 1));
                    } catch (Throwable th) {
                        CrashGuard.handle(th, PurchaseTracker.class);
                    }
                }
                return;
            }
            case 2: {
                BillingWrapper wrapper = (BillingWrapper) target;
                ProductType productType = (ProductType) argument;
                Runnable runnable = (Runnable) this.extra;
                if (!CrashGuard.isBlocked(BillingWrapper.class)) {
                    try {
                        Class listenerClass = wrapper.listenerClass;
                        // The listener interface is only known through reflection, so a dynamic
                        // proxy forwards its callbacks to PurchaseHistoryHandler.
                        Object listenerProxy = Proxy.newProxyInstance(listenerClass.getClassLoader(),
                                new Class[]{listenerClass}, new PurchaseHistoryHandler(wrapper, productType, runnable));
                        Class cls = wrapper.clientClass;
                        Method method = wrapper.queryHistoryMethod;
                        Object client = null;
                        // If reading the client fails or the wrapper is blocked, client stays null
                        // and the call below is still attempted with it; any failure there goes to
                        // the outer guard.
                        if (!CrashGuard.isBlocked(wrapper)) {
                            try {
                                client = wrapper.billingClient;
                            } catch (Throwable th2) {
                                CrashGuard.handle(th2, wrapper);
                            }
                        }
                        ReflectionHelper.invoke(cls, method, client, productType.getType(), listenerProxy);
                    } catch (Throwable th3) {
                        CrashGuard.handle(th3, BillingWrapper.class);
                    }
                }
                return;
            }
            case 3: {
                ParamsBillingWrapper wrapper = (ParamsBillingWrapper) target;
                ProductType productType = (ProductType) argument;
                Runnable runnable2 = (Runnable) this.extra;
                if (!CrashGuard.isBlocked(ParamsBillingWrapper.class)) {
                    try {
                        Class listenerClass = wrapper.listenerClass;
                        Object newProxyInstance = Proxy.newProxyInstance(listenerClass.getClassLoader(),
                                new Class[]{listenerClass},
                                new ParamsListenerHandler(wrapper, new Object[]{productType, runnable2}, 1));
                        Class cls2 = wrapper.clientClass;
                        Method method2 = wrapper.queryHistoryMethod;
                        Object client;
                        if (!CrashGuard.isBlocked(wrapper)) {
                            try {
                                client = wrapper.billingClient;
                            } catch (Throwable th4) {
                                CrashGuard.handle(th4, wrapper);
                                client = null;
                            }
                        } else {
                            client = null;
                        }
                        Class builderClass = wrapper.paramsBuilderClass;
                        // Params stay null when building fails, and the query is still invoked
                        // with null params.
                        Object params = null;
                        if (!CrashGuard.isBlocked(wrapper)) {
                            try {
                                // Builds the query parameters through reflection: newBuilder().setProductType(type).build()
                                Object builder = ReflectionHelper.invoke(wrapper.paramsClass, wrapper.newBuilderMethod, null);
                                Object typedBuilder = ReflectionHelper.invoke(builderClass, wrapper.setProductTypeMethod,
                                        builder, productType.getType());
                                params = ReflectionHelper.invoke(builderClass, wrapper.buildMethod, typedBuilder);
                            } catch (Throwable th5) {
                                CrashGuard.handle(th5, wrapper);
                            }
                        }
                        ReflectionHelper.invoke(cls2, method2, client, params, newProxyInstance);
                    } catch (Throwable th6) {
                        CrashGuard.handle(th6, ParamsBillingWrapper.class);
                    }
                }
                return;
            }
            case 4: {
                ResultLoginHandler handler = (ResultLoginHandler) target;
                LoginRequest request = (LoginRequest) argument;
                Bundle bundle = (Bundle) this.extra;
                try {
                    handler.processBundle(request, bundle);
                    // complete runs only after processBundle succeeds; on SdkException it gets a
                    // null bundle and the exception instead.
                    handler.complete(request, bundle, null);
                } catch (SdkException exception) {
                    handler.complete(request, null, exception);
                }
                return;
            }
            case 5: {
                TokenLoginHandler loginHandler = (TokenLoginHandler) target;
                LoginRequest requestState = (LoginRequest) argument;
                Bundle requestBundle = (Bundle) this.extra;
                try {
                    loginHandler.processBundle(requestState, requestBundle);
                    loginHandler.onSuccess(requestState, requestBundle);
                    return;
                } catch (ServiceException e) {
                    RequestError requestError = e.requestError;
                    loginHandler.onError(requestState, requestError.errorType, requestError.getErrorMessage(),
                            String.valueOf(requestError.errorCode));
                    return;
                } catch (SdkException exception2) {
                    loginHandler.onError(requestState, (String) null, exception2.getMessage(), (String) null);
                    return;
                }
            }
            case 6: {
                EmojiConfigLoader loader = (EmojiConfigLoader) target;
                LoadCallback listener = (LoadCallback) argument;
                ThreadPoolExecutor vendorExecutor = (ThreadPoolExecutor) this.extra;
                try {
                    EmojiConfig config = FontConfigFactory.create(loader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader provider = (FontMetadataLoader) config.metadataLoader;
                    // The executor is assigned under the provider lock so that other threads using
                    // the same lock see the new value.
                    synchronized (provider.lock) {
                        provider.executor = vendorExecutor;
                    }
                    ((MetadataLoader) config.metadataLoader).load(new LoaderCallbackWrapper(listener, vendorExecutor));
                } catch (Throwable th8) {
                    listener.onFailed(th8);
                    // On failure the executor is shut down here, because no loader callback will
                    // run to release it.
                    vendorExecutor.shutdown();
                }
                return;
            }
            case 7: {
                ViewGroup container = (ViewGroup) target;
                TransitionEffect effect = (TransitionEffect) this.extra;
                // The view transition must end before the effect is marked complete.
                container.endViewTransition((View) argument);
                ((TransitionOperation) effect.info.operation).completeEffect(effect);
                return;
            }
*/
