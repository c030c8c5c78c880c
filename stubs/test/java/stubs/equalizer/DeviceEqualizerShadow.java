/*
 * Stand-in for the device's audio equalizer, which Robolectric does not have: its own Equalizer
 * shadow answers 5 bands but no level range and no band level until one is set. This one answers
 * like a device with 5 bands between -1500 and 1500 millibels, flat until a preset or a band level
 * is set; choosing one of its 10 presets sets the 5 band levels of that preset. Registered with
 * "shadows=" in robolectric.properties.
 */
package stubs.equalizer;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

@Implements(Equalizer.class)
public class DeviceEqualizerShadow extends ShadowEqualizer {

    static final short MIN_LEVEL = -1500, MAX_LEVEL = 1500;
    static final short[][] PRESET_LEVELS = {
            {300, 0, 0, 0, 300}, {500, 300, -200, 400, 400}, {600, 0, 200, 400, 100},
            {0, 0, 0, 0, 0}, {300, 0, 0, 200, -100}, {400, 100, 900, 300, 0},
            {500, 300, 0, 100, 300}, {400, 200, -200, 200, 500}, {-100, 200, 500, 100, -200},
            {500, 300, -100, 300, 500}};

    private static int paramCode(byte[] param) {
        return ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt();
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        switch (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt()) {
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(
                        AudioEffect.shortToByteArray(MIN_LEVEL), AudioEffect.shortToByteArray(MAX_LEVEL))));
            case Equalizer.PARAM_BAND_LEVEL:
            case Equalizer.PARAM_CURRENT_PRESET:
                return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 0)));
            default:
                return super.getDefaultParameter(parameter);
        }
    }

    @Implementation
    @Override
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        if (paramCode(param) == Equalizer.PARAM_CURRENT_PRESET) {
            short[] levels = PRESET_LEVELS[AudioEffect.byteArrayToShort(value)];
            for (int band = 0; band < levels.length; band++) {
                byte[] bandParam = AudioEffect.concatArrays(
                        AudioEffect.intToByteArray(Equalizer.PARAM_BAND_LEVEL), AudioEffect.intToByteArray(band));
                super.native_setParameter(bandParam.length, bandParam, 2, AudioEffect.shortToByteArray(levels[band]));
            }
        }
        return super.native_setParameter(psize, param, vsize, value);
    }
}
