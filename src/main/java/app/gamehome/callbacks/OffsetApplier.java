/*
 * One mutable holder whose source, offset and depth mean different things per constructor; each
 * interface method casts source to the type its constructor stored. Around a NodeApplier it
 * forwards tree edits, shifting indices by offset at the entry level and counting nesting in
 * depth. From a box and track format it is a sample-size table; from an easing it samples
 * animations; with type 3 it yields a configured source state; from a Context it caches a package
 * lookup. A method whose cast does not match the constructor used throws ClassCastException.
 */
package app.gamehome.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

public final class OffsetApplier implements ScaledFactoryResult, datasource.SourceFactory, samples.SampleSizeTable, runtime.NodeApplier {

    public final Object source;
    public int offset;
    public int depth;

    public OffsetApplier(int offset, int depth, Object source) {
        this.offset = offset;
        this.depth = depth;
        this.source = source;
    }

    /**
     * Depth 0 marks the lookup as not yet done; offset stays 0.
     */
    public OffsetApplier(Context context) {
        depth = 0;
        this.source = context;
    }

    /**
     * Reads from the box data in order: skip 12 bytes, then the fixed sample size, then the count,
     * leaving later reads for size().
     */
    public OffsetApplier(container.LeafBox box, media.TrackFormat format) {
        this.source = box.data;
        ((common.ByteReader) source).skipBytes(12);
        int fixedSampleSize = ((common.ByteReader) source).readUnsignedInt();
        if ("audio/raw".equals(format.mimeType)) {
            // For raw audio, a fixed size of 0 or one not a multiple of the frame size is replaced
            // by the frame size; frame 4 and stsz 6 give 6 % 4 = 2, so 4 is used.
            int pcmFrameSize = common.AppConfig.bytesPerSample(format.pcmEncoding) * format.channelCount;
            if (fixedSampleSize == 0 || fixedSampleSize % pcmFrameSize != 0) {
                common.MediaLog.warn("BoxParsers", "Audio sample size mismatch. stsd sample size: " + pcmFrameSize + ", stsz sample size: " + fixedSampleSize);
                fixedSampleSize = pcmFrameSize;
            }
        }
        // -1 marks variable sizes: size() then reads one value from the reader per call.
        this.offset = fixedSampleSize == 0 ? -1 : fixedSampleSize;
        depth = ((common.ByteReader) source).readUnsignedInt();
    }

    public OffsetApplier(int offset, int depth, FloatEasing easing) {
        this.offset = offset;
        this.depth = depth;
        this.source = new app.consent3.VectorizedFloatSpec(new CoroutineUtils(offset, depth, easing));
    }

    public OffsetApplier(byte[] data, int initialPosition, int initialLimit) {
        this.source = data;
        this.offset = initialPosition;
        this.depth = initialLimit;
    }

    public OffsetApplier(int type) {
        // Type 3 builds a MultiHandler with offset and depth both 8000 for getState; every other
        // type gets an empty 256-slot array and zeros.
        switch (type) {
            case 3:
                this.source = new app.consent3.MultiHandler(22);
                this.offset = 8000;
                this.depth = 8000;
                break;
            default:
                this.source = new OffsetApplier[256];
                this.offset = 0;
                this.depth = 0;
                break;
        }
    }

    public OffsetApplier(int bufferSize, int byteLength) {
        this.source = null;
        this.offset = bufferSize;
        // Keeps the low three bits, mapping 0 to 8: 16 gives 8, 13 gives 5, so depth is always 1
        // to 8.
        byteLength = byteLength & 7;
        this.depth = byteLength == 0 ? 8 : byteLength;
    }

    @Override
    public void apply(Object value, functions.Function2<Object, Object, Object> block) {
        ((runtime.NodeApplier) source).apply(value, block);
    }

    @Override
    public void clear() {
        ((runtime.NodeApplier) source).clear();
    }

    @Override
    public void down(Object node) {
        // depth counts downs not yet matched by up; the index shift applies only while it is 0.
        depth++;
        ((runtime.NodeApplier) source).down(node);
    }

    @Override
    public int getCount() {
        return depth;
    }

    @Override
    public int getCurrentPos() {
        int boundary = offset;
        return boundary;
    }

    @Override
    public int getDepth() {
        return depth;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public Object getRoot() {
        return ((runtime.NodeApplier) source).getRoot();
    }

    @Override
    public datasource.Source getState() {
        // Only instances built with type 3 hold a MultiHandler here.
        return new datasource.ConfiguredSource(offset, depth, (app.consent3.MultiHandler) source);
    }

    @Override
    public void insertBottomUp(int index, Object instance) {
        // At the entry level indices are shifted by offset: offset 3 and index 2 insert at 5;
        // after one down the index passes unchanged.
        int insertAt = index + (depth == 0 ? offset : 0);
        ((runtime.NodeApplier) source).insertBottomUp(insertAt, instance);
    }

    @Override
    public void insertTopDown(int index, Object instance) {
        int insertAt = index + (depth == 0 ? offset : 0);
        ((runtime.NodeApplier) source).insertTopDown(insertAt, instance);
    }

    @Override
    public void move(int from, int to, int count) {
        int base = depth == 0 ? offset : 0;
        ((runtime.NodeApplier) source).move(from + base, to + base, count);
    }

    @Override
    public void remove(int index, int count) {
        int removeAt = index + (depth == 0 ? offset : 0);
        ((runtime.NodeApplier) source).remove(removeAt, count);
    }

    @Override
    public ValueVector sample(long playTimeNanos, ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity) {
        return ((app.consent3.VectorizedFloatSpec) source).sample(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public ValueVector sampleAt(long playTimeNanos, ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity) {
        return ((app.consent3.VectorizedFloatSpec) source).sampleAt(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public int size() {
        int boundary = offset;
        // A fixed size is returned directly; -1 reads the next unsigned int, so each call consumes
        // one entry.
        return boundary == -1 ? ((common.ByteReader) source).readUnsignedInt() : boundary;
    }

    // A non-zero depth holds the result of an earlier lookup.
    public synchronized int resolveMetadataPackage() {
        int packageVersionCode = this.depth;
        if (packageVersionCode != 0) {
            return packageVersionCode;
        }
        PackageManager packageManager = ((Context) source).getPackageManager();
        // -1 is the denied result; that path returns 0 without caching, so a later call checks
        // again.
        if (app.util4.ContextWrappers.wrap((Context) source).context.getPackageManager()
                .checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms")
                == -1) {
            Log.e("Metadata", "Google Play services missing or without correct permission.");
            return 0;
        }
        Intent intent = new Intent("com.google.iid.TOKEN_REQUEST");
        intent.setPackage("com.google.android.gms");
        List<ResolveInfo> listQueryBroadcastReceivers = packageManager.queryBroadcastReceivers(intent, 0);
        // A found receiver and the fallback both cache 2 in depth, so later calls return it
        // without querying.
        if (listQueryBroadcastReceivers != null && listQueryBroadcastReceivers.size() > 0) {
            this.depth = 2;
            return 2;
        }
        Log.w("Metadata", "Failed to resolve IID implementation package, falling back");
        this.depth = 2;
        return 2;
    }

    @Override
    public void up() {
        // An up must follow a matching down; otherwise RuntimeChecks.fail is called before depth
        // is decremented.
        if (depth <= 0) {
            runtime.RuntimeChecks.fail("OffsetApplier up called with no corresponding down");
        }
        depth--;
        ((runtime.NodeApplier) source).up();
    }

    /**
     * Wraps another applier with index as offset; depth starts at 0, so entry-level edits are
     * shifted by index.
     */
    public OffsetApplier(runtime.NodeApplier applier, int index) {
        this.source = applier;
        this.offset = index;
    }
}
