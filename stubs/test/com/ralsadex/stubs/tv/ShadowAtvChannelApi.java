/*
 * Stand-in for the TV chip's analog natives behind com.ralsadex.tosapi.atv.AtvChannelApi; the same
 * chip state as ShadowTvChannelApi's analog natives.
 */
package com.ralsadex.stubs.tv;

import com.ralsadex.tosapi.atv.AtvChannelApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AtvChannelApi.class)
public class ShadowAtvChannelApi {
    @Implementation protected static int getAftEnabled_native(int ch) { return ShadowTvChannelApi.getAftEnabled_native(ch); }
    @Implementation protected static int getAtvFrequency_native() { return ShadowTvChannelApi.getAtvFrequency_native(); }
    @Implementation protected static int getVideoStandard_native(int ch) { return ShadowTvChannelApi.getVideoStandard_native(ch); }
    @Implementation protected static int getAudioStandard_native(int ch) { return ShadowTvChannelApi.getAudioStandard_native(ch); }
    @Implementation protected static int setVideoStandard_native(int ch, int s) { return ShadowTvChannelApi.setVideoStandard_native(ch, s); }
    @Implementation protected static int setAudioStandard_native(int ch, int s) { return ShadowTvChannelApi.setAudioStandard_native(ch, s); }
    @Implementation protected static int updateVideoStandard_native(int ch, int s) { return ShadowTvChannelApi.updateVideoStandard_native(ch, s); }
    @Implementation protected static int updateAudioStandard_native(int ch, int s) { return ShadowTvChannelApi.updateAudioStandard_native(ch, s); }
}
