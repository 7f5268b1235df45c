// Library-only code moved out of BitmapDescriptors: stays out of the build.
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
import sdk.AppContext;
import checks.ArgumentChecks;
import refs.ValueHolder;
import mapsdelegate.BitmapDescriptorFactoryProxy;
import mapsdelegate.BitmapDescriptorParcel;
import mapsdelegate.IBitmapDescriptorFactory;
import binder.RemoteInterface;
import wrapper.RemoteObjectHandle;
import wrapper.RemoteObjectHandleStub;
import mapmodel.MarkerIcon;
import errors.InternalStateException;
import tracking.EventType;
import tracking.MethodType;
import tracking.ParameterElement;
import tracking.PathElement;
import tracking.TrackingEvent;
import text.StringOps;
import edgeeffect.EdgeEffectApi31;
import edgeeffect.EdgeEffectLegacy;
import continuation.ContinuationCallback;
import continuation.ContinuationContext;
import continuation.ContinuationElement;
import continuation.ContinuationInterceptorKey;
import continuation.EmptyContinuationContext;
import coroutinestart.CombinerCoroutine;
import coroutinestart.ContextTransformerCoroutine;
import coroutinestart.CoroutineOwner;
import coroutinestart.TransformerCoroutine;
import suspension.InterceptableContinuation;
import suspension.SuspendLambdaBase;
import app.job.ContextHolder;
import delegation.SuspendingFunctionDelegate;
import callbacks.Combiner;
import callbacks.Transformer;
    public static IBitmapDescriptorFactory bitmapDescriptorFactory;

    public static ContinuationCallback createCombinerCoroutine(Combiner combiner, Object receiver, ContinuationCallback completion) {
        ContinuationCallback createInterceptedContinuation;

        if (combiner instanceof SuspendLambdaBase) {
            createInterceptedContinuation = ((SuspendLambdaBase) combiner).createWithReceiver(receiver, completion);
        } else {
            ContinuationContext context = completion.getContext();
            createInterceptedContinuation = context == EmptyContinuationContext.INSTANCE
                    ? new CombinerCoroutine(combiner, receiver, completion)
                    : new CoroutineOwner(completion, context, combiner, receiver);
        }

        return createInterceptedContinuation;
    }

    public static ContinuationCallback createTransformerCoroutine(Transformer transformer, ContinuationCallback completion) {
        ContinuationCallback createInterceptedContinuation;

        if (transformer instanceof SuspendLambdaBase) {
            createInterceptedContinuation = ((SuspendLambdaBase) transformer).createFromCompletion(completion);
        } else {
            ContinuationContext context = completion.getContext();
            createInterceptedContinuation = context == EmptyContinuationContext.INSTANCE
                    ? new TransformerCoroutine(transformer, completion)
                    : new ContextTransformerCoroutine(completion, context, transformer);
        }

        return createInterceptedContinuation;
    }

    public static ContinuationCallback intercepted(ContinuationCallback continuation) {
        ContinuationElement continuationElement;
        ContinuationCallback continuation2;

        InterceptableContinuation continuationImpl = continuation instanceof InterceptableContinuation ? (InterceptableContinuation) continuation : null;
        if (continuationImpl != null) {
            continuation = continuationImpl.intercepted;
            if (continuation == null) {
                // caches the continuation wrapped by the context's interceptor, if there is one
                continuationElement = (ContinuationElement) continuationImpl.getContext().getElement(ContinuationInterceptorKey.INSTANCE);
                if (continuationElement != null) {
                    continuation2 = new SuspendingFunctionDelegate((ContextHolder) continuationElement, continuationImpl);
                } else {
                    continuation2 = continuationImpl;
                }
                continuationImpl.intercepted = continuation2;
                return continuation2;
            }
        }
        return continuation;
    }

    public static final PublicKey parsePublicKey(String pubKeyString) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBuffer = Base64.decode(
                StringOps.replace(StringOps.replace(StringOps.replace(pubKeyString, "\n", ""),
                                "-----BEGIN PUBLIC KEY-----", ""),
                        "-----END PUBLIC KEY-----", ""), Base64.DEFAULT);
        X509EncodedKeySpec x509encodedKeySpec = new X509EncodedKeySpec(keyBuffer);
        PublicKey pk = KeyFactory.getInstance("RSA").generatePublic(x509encodedKeySpec);
        return pk;
    }
    public static MarkerIcon fromBitmap(Bitmap image) {
        try {
            IBitmapDescriptorFactory factory = bitmapDescriptorFactory;
            ArgumentChecks.checkNotNull(
                    factory,
                    "IBitmapDescriptorFactory is not initialized");
            RemoteInterface proxy = (BitmapDescriptorFactoryProxy) factory;
            Parcel parcel = proxy.obtainParcel();
            BitmapDescriptorParcel.writeParcelable(parcel, image);
            parcel = proxy.transactAndReadReply(parcel, 6);
            RemoteObjectHandle parcelStrongBinder = RemoteObjectHandleStub.fromBinder(parcel.readStrongBinder());
            parcel.recycle();

            return new MarkerIcon(parcelStrongBinder);
        } catch (RemoteException exception) {
            throw new InternalStateException(exception);
        }
    }
    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }
    public static TrackingEvent parseTrackingEvent(JSONObject mapping) throws JSONException {
        ArrayList<ParameterElement> arrayList;

        String eventName = mapping.getString("event_name");
        String method = mapping.getString("method");

        Locale locale = Locale.ENGLISH;
        String methodUpper = method.toUpperCase(locale);
        MethodType methodType = MethodType.valueOf(methodUpper);
        String eventType = mapping.getString("event_type");
        String upperCase = eventType.toUpperCase(locale);
        EventType valueOf = EventType.valueOf(upperCase);
        String appVersion = mapping.getString("app_version");
        JSONArray jsonPathArray = mapping.getJSONArray("path");
        ArrayList<PathElement> jsonPathElements = new ArrayList<>();
        int length = jsonPathArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonPathArray.getJSONObject(i);
            jsonPathElements.add(new PathElement(jsonObject));
        }
        String pathType = mapping.optString("path_type", "absolute");
        JSONArray jsonParameters = mapping.optJSONArray("parameters");
        if (jsonParameters != null) {
            arrayList = new ArrayList<>();
            int length2 = jsonParameters.length();
            for (int i2 = 0; i2 < length2; i2++) {
                JSONObject jsonParameter = jsonParameters.getJSONObject(i2);
                arrayList.add(new ParameterElement(jsonParameter));
            }
        } else {
            arrayList = new ArrayList<>();
        }
        String componentId = mapping.optString("component_id");
        String activityName = mapping.optString("activity_name");
        return new TrackingEvent(eventName, methodType, valueOf, appVersion, jsonPathElements, arrayList, componentId, pathType, activityName);
    }
    public static final String fetchRawKey(String kid) throws InterruptedException, MalformedURLException {
        String host = "www." + AppContext.domain;
        URL url = new URL("https", host, "/.well-known/oauth/openid/keys/");
        ReentrantLock synchronizer = new ReentrantLock();
        Condition waiter = synchronizer.newCondition();
        ValueHolder publicKey = new ValueHolder();

        AppContext.getExecutor().execute(new PublicKeyFetchTask(url, publicKey, kid, synchronizer, waiter));

        // waits at most five seconds for the task to store the key
        synchronizer.lock();
        try {
            waiter.await(5000L, TimeUnit.MILLISECONDS);
        } finally {
            synchronizer.unlock();
        }
        return (String) publicKey.value;
    }

    public static final boolean verifySignature(PublicKey key, String data, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            byte[] bytes = data.getBytes(CharsetConstants.DEFAULT);
            verifier.update(bytes);
            byte[] signatureBytes = Base64.decode(signature, Base64.URL_SAFE);
            return verifier.verify(signatureBytes);
        } catch (Exception e) {
            return false;
        }
    }
*/
