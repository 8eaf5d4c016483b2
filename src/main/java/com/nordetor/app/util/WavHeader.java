/*
 * Stores the fields of the standard 44-byte WAV header and writes them out in RIFF, fmt, data
 * order. Numbers are written little-endian and ids as ASCII. Nothing is derived: the caller must
 * set riffSize (36 + dataSize for this layout), fmtSize (16 for PCM), byteRate and blockAlign so
 * they agree.
 */
package com.nordetor.app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WavHeader {
    // RIFF 头部
    public final char[] riffId = {'R', 'I', 'F', 'F'};
    public int riffSize;
    public char[] waveId = {'W', 'A', 'V', 'E'};

    // FMT 子块
    public char[] fmtId = {'f', 'm', 't', ' '};
    public int fmtSize;
    public short audioFormat;   // 1 = PCM
    public short numChannels;   // 1 = mono, 2 = stereo
    public int sampleRate;
    public int byteRate;        // sampleRate * numChannels * bitsPerSample / 8
    public short blockAlign;    // numChannels * bitsPerSample / 8
    public short bitsPerSample;

    // DATA 子块
    public char[] dataId = {'d', 'a', 't', 'a'};
    public int dataSize;        // PCM 数据长度

    /**
     * 写入 int 到 ByteArrayOutputStream（小端序）
     */
    public final void writeInt(ByteArrayOutputStream out, int value) throws IOException {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (value >> 24);
        // Each shift keeps one byte: value << 8 >> 24 leaves bits 16 to 23. For 44100
        // (0x0000AC44), the bytes are 0x44, 0xAC, 0x00, 0x00.
        bytes[2] = (byte) (value << 8 >> 24);
        bytes[1] = (byte) (value << 16 >> 24);
        bytes[0] = (byte) (value << 24 >> 24);
        out.write(bytes);
    }

    /**
     * 写入 short 到 ByteArrayOutputStream（小端序）
     */
    public final void writeShort(ByteArrayOutputStream out, int value) throws IOException {
        // Writes only the low 16 bits; 16 becomes 0x10, 0x00.
        byte[] bytes = new byte[2];
        bytes[1] = (byte) (value << 16 >> 24);
        bytes[0] = (byte) (value << 24 >> 24);
        out.write(bytes);
    }

    /**
     * 将 WavHeader 转换为 44 字节数组
     */
    public byte[] toBytes() throws IOException {
        // Writes 12 bytes for RIFF, 24 for fmt and 8 for data, 44 in total.
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // RIFF 头部
        writeChars(out, riffId);
        writeInt(out, riffSize);
        writeChars(out, waveId);

        // FMT 子块
        writeChars(out, fmtId);
        writeInt(out, fmtSize);
        writeShort(out, audioFormat);
        writeShort(out, numChannels);
        writeInt(out, sampleRate);
        writeInt(out, byteRate);
        writeShort(out, blockAlign);
        writeShort(out, bitsPerSample);

        // DATA 子块
        writeChars(out, dataId);
        writeInt(out, dataSize);

        out.flush();
        byte[] result = out.toByteArray();
        out.close();
        return result;
    }

    /**
     * 写入 char 数组
     */
    public final void writeChars(ByteArrayOutputStream out, char[] chars) {
        for (char c : chars) {
            // Writes only the low 8 bits of each char, which is exact for these ASCII ids.
            out.write(c);
        }
    }
}
