/*
 * Factory instances whose role is picked by a fixed selector, exposed as six singletons with
 * selectors 0 to 5. For extractors, 0 yields the default set, 1 fragmented MP4 and every other
 * value PS. For bundles, 3 restores a track group array and every other value a track selection
 * override. HLS chunk extraction always goes to the MediaParser-based factory, whatever the
 * selector.
 */
package com.google.android.exoplayer2.extractor;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.util.List;
import java.util.Map;

/**
 * Shared factory whose behaviour is chosen by the integer in field selector, so one class can serve as
 * extractor factory, bundle creator and HLS extractor factory.
 */
public final class SelectedExtractorsFactory implements ExtractorsFactory, Bundleable.Creator, HlsExtractorFactory {

    public static final SelectedExtractorsFactory DEFAULT;

    public static final SelectedExtractorsFactory FRAGMENTED_MP4;

    public static final SelectedExtractorsFactory PS;

    public static final SelectedExtractorsFactory TRACK_GROUPS;

    public static final SelectedExtractorsFactory PS_4;

    public static final SelectedExtractorsFactory PS_5;
    /**
     * Read by createExtractors and fromBundle; createExtractor for HLS ignores it.
     */
    public final int selector;

    static {
        DEFAULT = new SelectedExtractorsFactory(0);
        FRAGMENTED_MP4 = new SelectedExtractorsFactory(1);
        PS = new SelectedExtractorsFactory(2);
        TRACK_GROUPS = new SelectedExtractorsFactory(3);
        PS_4 = new SelectedExtractorsFactory(4);
        PS_5 = new SelectedExtractorsFactory(5);
    }

    public SelectedExtractorsFactory(int selector) {
        this.selector = selector;
    }

    /**
     * Builds a new DefaultExtractorsFactory on each call, so callers get fresh extractor
     * instances.
     */
    private final Extractor[] defaultExtractors() {
        return new DefaultExtractorsFactory().createExtractors();
    }

    @Override // com.google.android.exoplayer2.source.hls.HlsExtractorFactory
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) throws java.io.IOException {
        // Passes every argument straight through, so all six singletons behave the same here.
        return MediaParserHlsMediaChunkExtractor.FACTORY.createExtractor(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        Extractor[] extractors;
        switch (this.selector) {
            case 0:
                extractors = defaultExtractors();
                return extractors;
            case 1:
                return FragmentedMp4Extractor.FACTORY.createExtractors();
            default:
                // Selectors 2 to 5 and any other value land here; PS_4, for example, yields PS
                // extractors.
                return PsExtractor.FACTORY.createExtractors();
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The URI-aware variant ignores the selector here and hands this factory to ExtractorsFactory's default together
        // with the URI and headers map.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.selector) {
            case 3:
                return TrackGroupArray.CREATOR.fromBundle(bundle);
            default:
                // Every selector but 3 lands here, including DEFAULT and FRAGMENTED_MP4.
                return TrackSelectionOverride.CREATOR.fromBundle(bundle);
        }
    }
}
