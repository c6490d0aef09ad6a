/*
 * Wraps one list, configurators, that each method reads in its own way. The type-table constructor
 * fills it with protobuf types, which get returns by index. getClosedCaptionFormats can return
 * caption formats parsed from a buffer in its place, and the Subtitle methods serve it as one cue
 * list fixed at time zero. getDefaultRegistry lazily creates a shared instance holding an empty
 * list.
 */
package io.grpc;

import androidx.fragment.app.Fragment$5$$ExternalSyntheticOutline0;
import androidx.media3.common.Format;
import androidx.media3.common.Format$Builder;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.text.Subtitle;

import coil3.decode.ImageSourceKt;

import com.google.common.base.Splitter;
import com.google.common.collect.RegularImmutableList;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt__IteratorsJVMKt;
import kotlin.math.MathKt;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type$Builder;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeTable;

import retrofit2.HttpException;

public final class ConfiguratorRegistry implements Subtitle {
    public static ConfiguratorRegistry instance;
    public List configurators;

    /**
     * The table's types are used as they are unless bit 1 of bitField0_ is set, in which case they
     * are copied. For example, firstNullable 2 over four types rebuilds indices 2 and 3 and keeps
     * 0 and 1 unchanged.
     */
    public ConfiguratorRegistry(ProtoBuf$TypeTable proto) {
        proto.getClass();
        List list = proto.type_;
        if ((proto.bitField0_ & 1) == 1) {
            // Types from firstNullable onward are rebuilt as nullable.
            int firstNullable = proto.firstNullable_;
            list.getClass();
            ArrayList<ProtoBuf$Type> arrayList = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(list, 10));
            Iterator iterator = list.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object element = iterator.next();
                int nextIndex = index + 1;
                // index turns negative only after passing Integer.MAX_VALUE, so an overflowing
                // count fails here.
                if (index < 0) {
                    ImageSourceKt.throwIndexOverflow();
                    throw null;
                }
                ProtoBuf$Type type = (ProtoBuf$Type) element;
                if (index >= firstNullable) {
                    type.getClass();
                    ProtoBuf$Type$Builder protoBuf$Type$Builder = ProtoBuf$Type.newBuilder(type);
                    protoBuf$Type$Builder.bitField0_ |= 2;
                    protoBuf$Type$Builder.nullable_ = true;
                    type = protoBuf$Type$Builder.buildPartial();
                    // buildPartial does not enforce initialization, so an uninitialized result is
                    // rejected here with an exception.
                    if (!type.isInitialized()) {
                        throw new HttpException(15);
                    }
                }
                arrayList.add(type);
                index = nextIndex;
            }
            list = arrayList;
        }
        list.getClass();
        this.configurators = list;
    }

    public void addLongCounter(LongCounterMetricInstrument instrument, RegularImmutableList requiredLabels, RegularImmutableList optionalLabels) {
        // Each check fails when the given label list is null or its size differs from the
        // instrument's key count.
        MathKt.checkArgument(instrument.requiredLabelKeys.size(), "Incorrect number of required labels provided. Expected: %s", requiredLabels != null && requiredLabels.size == instrument.requiredLabelKeys.size());
        List list = instrument.optionalLabelKeys;
        MathKt.checkArgument(list.size(), "Incorrect number of optional labels provided. Expected: %s", optionalLabels != null && optionalLabels.size == list.size());
        Iterator it = this.configurators.iterator();
        if (!it.hasNext()) {
            return;
        }
        throw Fragment$5$$ExternalSyntheticOutline0.m(it);
    }

    public void addLongUpDownCounter(LongCounterMetricInstrument instrument, RegularImmutableList requiredLabels, RegularImmutableList optionalLabels) {
        MathKt.checkArgument(instrument.requiredLabelKeys.size(), "Incorrect number of required labels provided. Expected: %s", requiredLabels != null && requiredLabels.size == instrument.requiredLabelKeys.size());
        List list = instrument.optionalLabelKeys;
        MathKt.checkArgument(list.size(), "Incorrect number of optional labels provided. Expected: %s", optionalLabels != null && optionalLabels.size == list.size());
        Iterator it = this.configurators.iterator();
        if (!it.hasNext()) {
            return;
        }
        throw Fragment$5$$ExternalSyntheticOutline0.m(it);
    }

    /**
     * Casts the element at i to ProtoBuf$Type, so a list holding caption formats would throw
     * ClassCastException here.
     */
    public ProtoBuf$Type get(int i) {
        return (ProtoBuf$Type) this.configurators.get(i);
    }

    /**
     * Reads splitter.strategy as tag, length, body records and decodes only tag 134. Each such
     * record replaces the result, so the last one wins. With no such tag, or an empty buffer, the
     * current configurators list is returned.
     */
    public List getClosedCaptionFormats(Splitter splitter) {
        List configurators = this.configurators;
        ParsableByteArray buffer = new ParsableByteArray((byte[]) splitter.strategy);
        while (buffer.bytesLeft() > 0) {
            int readUnsignedByte = buffer.readUnsignedByte();
            int readUnsignedByte2 = buffer.readUnsignedByte();
            // The end of the body is fixed before the body is read, so setPosition always jumps to
            // the next record however much the decoding consumed.
            int position = buffer.position + readUnsignedByte2;
            // Tag 134 (0x86) is the caption service descriptor.
            if (readUnsignedByte == 134) {
                ArrayList arrayList = new ArrayList();
                // Only the low five bits count services, so at most 31 are read.
                int readUnsignedByte3 = buffer.readUnsignedByte() & 31;
                for (int i = 0; i < readUnsignedByte3; i++) {
                    String readString = buffer.readString(3, StandardCharsets.UTF_8);
                    int readUnsignedByte4 = buffer.readUnsignedByte();
                    boolean isCea708 = (readUnsignedByte4 & 128) != 0;
                    // For example, a flag byte of 0x85 (133) has bit 128 set, so it is CEA-708
                    // with channel 133 & 63 = 5. Without that bit, the channel is 1.
                    int accessibilityChannel = isCea708 ? readUnsignedByte4 & 63 : 1;
                    String str = isCea708 ? "application/cea-708" : "application/cea-608";
                    byte readUnsignedByte5 = (byte) buffer.readUnsignedByte();
                    // Skipping this byte makes each service take exactly six bytes.
                    buffer.skipBytes(1);
                    // Only CEA-708 entries get initialization data: one byte, 1 when bit 64 of the
                    // previous byte is set and 0 otherwise.
                    List singletonList = isCea708 ? Collections.singletonList((readUnsignedByte5 & 64) != 0 ? new byte[]{1} : new byte[]{0}) : null;
                    Format$Builder builder = new Format$Builder();
                    builder.sampleMimeType = MimeTypes.normalizeMimeType(str);
                    builder.language = readString;
                    builder.accessibilityChannel = accessibilityChannel;
                    builder.initializationData = singletonList;
                    arrayList.add(new Format(builder));
                }
                configurators = arrayList;
            }
            buffer.setPosition(position);
        }
        return configurators;
    }

    @Override
    public List getCues(long j) {
        // Every non-negative time sees the whole list, and negative times see none.
        if (j >= 0) {
            return this.configurators;
        }
        return Collections.emptyList();
    }

    @Override
    public long getEventTime(int i) {
        // Only event index 0 is accepted, and it sits at time 0.
        MathKt.checkArgument(i == 0);
        return 0L;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long j) {
        // Times before 0 point at the single event; from 0 on there is no later event, hence -1.
        return j < 0 ? 0 : -1;
    }

    /**
     * The method and the block lock the same class monitor. The first call creates the instance
     * with an empty list, and later calls return that same object.
     */
    public static synchronized ConfiguratorRegistry getDefaultRegistry() {
        ConfiguratorRegistry configuratorRegistry;
        synchronized (ConfiguratorRegistry.class) {
            if (instance == null) {
                ConfiguratorRegistry configuratorRegistry2 = new ConfiguratorRegistry();
                configuratorRegistry2.configurators = Collections.emptyList();
                instance = configuratorRegistry2;
            }
            configuratorRegistry = instance;
        }
        return configuratorRegistry;
    }

    public ConfiguratorRegistry(List list) {
        this.configurators = list;
    }

    /**
     * Leaves configurators null; getDefaultRegistry sets it before publishing the instance.
     */
    public ConfiguratorRegistry() {
    }
}
