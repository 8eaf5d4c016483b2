/*
 * Stand-in for the app's own backend, which no registry here serves; part of stubs/server.
 * Scoring for audioscore (129): voiced duration of the uploaded WAV (RMS energy gate over 20 ms
 * frames) compared with the duration the question text should take. Deterministic, 0..100.
 */
package stubserver;

import java.util.Locale;

final class AudioScore {
    static final double FRAME_SECONDS = 0.02;
    static final double RMS_GATE = 500.0;        // on the 16-bit scale, about -36 dBFS
    static final double SECONDS_PER_SYLLABLE = 0.35;
    static final double MIN_EXPECTED = 0.5;
    private static final String VOWELS = "aeiouyæɑɒɔəɜɪʊʌɛ";

    private AudioScore() {}

    /** Voiced seconds in a 44-byte-header 16-bit PCM WAV; IllegalArgumentException if it is not one. */
    static double voicedSeconds(byte[] wav) {
        if (wav == null || wav.length < 44
                || wav[0] != 'R' || wav[1] != 'I' || wav[2] != 'F' || wav[3] != 'F'
                || wav[8] != 'W' || wav[9] != 'A' || wav[10] != 'V' || wav[11] != 'E') {
            throw new IllegalArgumentException("not a WAV file");
        }
        int channels = u16(wav, 22);
        int rate = u16(wav, 24) | (u16(wav, 26) << 16);
        int bits = u16(wav, 34);
        if (bits != 16 || channels < 1 || rate <= 0) {
            throw new IllegalArgumentException("not 16-bit PCM");
        }
        int samples = (wav.length - 44) / 2 / channels;
        int frame = Math.max(1, (int) Math.round(rate * FRAME_SECONDS));
        int voiced = 0;
        for (int f = 0; f + frame <= samples; f += frame) {
            double sum = 0;
            for (int s = f; s < f + frame; s++) {
                double v = 0;
                for (int c = 0; c < channels; c++) {
                    int at = 44 + (s * channels + c) * 2;
                    v += (short) ((wav[at] & 0xff) | (wav[at + 1] << 8));
                }
                v /= channels;
                sum += v * v;
            }
            if (Math.sqrt(sum / frame) >= RMS_GATE) {
                voiced++;
            }
        }
        return voiced * (double) frame / rate;
    }

    /** Seconds the text should take to say: HTML and /phonetic/ transcriptions stripped, about
     *  0.35 s per syllable, at least 0.5 s. */
    static double expectedSeconds(String text) {
        String plain = (text == null ? "" : text).replaceAll("<[^>]*>", " ").replaceAll("&[#a-zA-Z0-9]+;", " ")
                .replaceAll("/[^/]*/", " ");
        int syllables = 0;
        for (String word : plain.split("[^\\p{L}]+")) {
            if (word.isEmpty()) {
                continue;
            }
            int groups = 0;
            boolean inVowel = false;
            for (char ch : word.toLowerCase(Locale.ROOT).toCharArray()) {
                boolean v = VOWELS.indexOf(ch) >= 0;
                if (v && !inVowel) {
                    groups++;
                }
                inVowel = v;
            }
            syllables += Math.max(1, groups);
        }
        return Math.max(MIN_EXPECTED, syllables * SECONDS_PER_SYLLABLE);
    }

    /** 100 when the voiced time matches the expected time, falling off with the log of the ratio; 0 for silence. */
    static double score(byte[] wav, String text) {
        double voiced = voicedSeconds(wav);
        if (voiced <= 0) {
            return 0;
        }
        double r = Math.log(voiced / expectedSeconds(text));
        double s = 100.0 * Math.exp(-(r * r) / (2 * 0.6 * 0.6));
        return Math.round(s * 10) / 10.0;
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xff) | ((b[at + 1] & 0xff) << 8);
    }
}
