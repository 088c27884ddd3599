/*
 * Turns text into a Data Matrix symbol as a zxing BitMatrix. encode validates the input, stores
 * the shape and size hints on an EncoderContext and lets six mode encoders consume the text. It
 * then ends and pads the codewords to the symbol's capacity, adds error correction and lays the
 * codewords out diagonally. convertByteMatrixToBitMatrix frames each data block with solid and
 * alternating edges and copies the result into the returned matrix, whose size comes from the
 * symbol rather than from the width and height arguments.
 */
package barcode.datamatrix;

import app.barcode.BarcodeWriter;

import barcode.datamatrix.encoder.AsciiEncoder;
import barcode.datamatrix.encoder.Base256Encoder;
import barcode.datamatrix.encoder.BitMatrix;
import barcode.datamatrix.encoder.C40Encoder;
import barcode.datamatrix.encoder.EdifactEncoder;
import barcode.datamatrix.encoder.Encoder;
import barcode.datamatrix.encoder.EncoderContext;
import barcode.datamatrix.encoder.ErrorCorrection;
import barcode.datamatrix.encoder.SymbolInfo;
import barcode.datamatrix.encoder.SymbolShape;
import barcode.datamatrix.encoder.TextEncoder;
import barcode.datamatrix.encoder.X12Encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.mirivik.jswew.StringCipher;

import java.util.Map;

/**
 * 这个对象渲染一个二维矩阵代码为一个{@link com.google.zxing.common.BitMatrix}从文本
 */
public final class DataMatrixWriter implements BarcodeWriter {

    /**
     * 编码二位码，处理一些相关适合编码的属性
     *
     * @param contents 要编码的内容
     * @param format 条码格式
     * @param width 编码图片的宽度
     * @param height 编码图片的高度
     * @param hints 编码提示语包含编码要求等信息
     * @return 文本的基本表示作为一个 {@link com.google.zxing.common.BitMatrix}
     */
    @Override
    public com.google.zxing.common.BitMatrix encode(String contents,
                                   BarcodeFormat format,
                                   int width,
                                   int height,
                                   Map<EncodeHintType,?> hints) {

        // A null contents throws NullPointerException from isEmpty; a zero width or height passes
        // the checks below, and neither value is used afterwards.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException(StringCipher.decrypt("f5b1bd90a388327df28830220f71e2ff32f757c8b7e00f9f92078fac84de282e"));
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException(StringCipher.decrypt("6adcaecd1992fb22c169b58940587f34ef55c440810ba73c9a9a04464e5fd2fd44eb1c109120e9ded41e77d55238a626") + format);
        }
        // 如果传递的长宽小于零，抛出-异常
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException(StringCipher.decrypt("1c2f095f1b97f480fcf48f10ddad1f977a5209064c321b4de725758440b537f5138f59e6c8f6ed9ea8105bc124c57aea") + width + 'x' + height);
        }
        // 符号形状
        SymbolShape shape = SymbolShape.NONE;
        // 最小尺寸
        Dimension minSize = null;
        // 最大尺寸
        Dimension maxSize = null;
        // 判断提示是否为空
        if (hints != null) {
            //提示后的符号形状
            SymbolShape requestedShape = (SymbolShape) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            // A hint of the wrong type makes the cast above throw ClassCastException; a missing
            // hint keeps the default.
            if (requestedShape != null) {
                shape = requestedShape;
            }
            //提示最小尺寸
            Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
                minSize = requestedMinSize;
            }
            //提示的最大尺寸
            Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
                maxSize = requestedMaxSize;
            }
        }

        //各编码方式的编码器
        Encoder[] encoders = new Encoder[]{
                new AsciiEncoder(),
                new C40Encoder(),
                new TextEncoder(),
                new X12Encoder(),
                new EdifactEncoder(),
                new Base256Encoder()
        };

        //编码上下文
        EncoderContext context = new EncoderContext(contents);
        context.shape = shape;
        context.minSize = minSize;
        context.maxSize = maxSize;

        // Text with one of two prefixes and the shared suffix gets one leading codeword, 236 for
        // the first prefix and 237 for the second. The position then jumps 7 characters and
        // setSkipAtEnd(2) is called before encoding; any other text starts at position 0.
        if (contents.startsWith(StringCipher.decrypt("8ec16dc5ece7cf72ba448c2f9a80402a")) && contents.endsWith(StringCipher.decrypt("613ad8b49a1d020cf656b0180e5a82f6"))) {
            context.codewords.append('\u00ec');
            context.setSkipAtEnd(2);
            context.pos += 7;
        } else if (contents.startsWith(StringCipher.decrypt("58ef8579b193b4be3dea99a45020934d")) && contents.endsWith(StringCipher.decrypt("613ad8b49a1d020cf656b0180e5a82f6"))) {
            context.codewords.append('\u00ed');
            context.setSkipAtEnd(2);
            context.pos += 7;
        }

        int encodingMode = 0;

        // Encoding starts with encoders[0], the ASCII encoder. An encoder asks for a switch by
        // setting newEncoding to an index into the array above; the index is adopted and reset to
        // -1 so one request is not applied twice. The array order therefore fixes which index
        // means which mode.
        while (context.hasMoreCharacters()) {
            encoders[encodingMode].encode(context);
            if (context.newEncoding >= 0) {
                encodingMode = context.newEncoding;
                context.newEncoding = -1;
            }
        }

        int len = context.getCodewordCount();
        context.updateSymbolInfo();
        int capacity = context.symbolInfo.dataCapacity;
        if (len < capacity) {
            // len was counted before updateSymbolInfo; if the symbol has room and the last mode is
            // neither ASCII (0) nor Base256 (5), codeword 254 is appended.
            if (encodingMode != 0 &&
                    encodingMode != 5) {
                context.codewords.append('\u00fe');
            }
        }
        StringBuilder codewords = context.getCodewords();
        // The first pad is always 129; the loop below fills any further room.
        if (codewords.length() < capacity) {
            codewords.append('\u0081');
        }
        // 用填充字符补足容量
        while (codewords.length() < capacity) {
            // The pad at 1-based position p is 129 + (149p mod 253) + 1, minus 254 when above 254.
            // With 3 codewords present, p is 4, 596 mod 253 is 90, and the pad is 220.
            int pad = (codewords.length() + 1) * 149 % 253 + 1 + 129;
            if (pad > 254) {
                pad -= 254;
            }
            codewords.append((char) pad);
        }
        String codewordsString = context.getCodewords().toString();

        // The padded length is looked up again with the same shape and size limits, and the
        // error-corrected string fills a BitMatrix of that symbol's getWidth and getHeight.
        SymbolInfo symbolInfo =
                SymbolInfo.lookup(codewordsString.length(), shape, minSize, maxSize, true);
        String codewordsWithCheck = ErrorCorrection.encode(codewordsString, symbolInfo);
        BitMatrix placement = new BitMatrix(codewordsWithCheck, symbolInfo.getWidth(), symbolInfo.getHeight());

        int matrixHeight = symbolInfo.getMatrixHeight();
        int matrixWidth = symbolInfo.getMatrixWidth();

        // Left all zero here; convertByteMatrixToBitMatrix fills it.
        byte[][] mappingMatrix = new byte[matrixHeight][matrixWidth];
        int i = 0;
        // Diagonal placement starts at row y = 4, column x = 0, with i counting codewords.
        // placeModule and placeCodeword take the row first, while get and set take the column
        // first.
        for (int y = 4, x = 0; ; ) {
            // Four corner cases put codeword i's eight modules at fixed spots on the left and
            // top-right edges; this one fires when y reaches the height at column 0.
            if (y == placement.height && x == 0) {
                placement.placeModule(placement.height - 1, 0, i, 1);
                placement.placeModule(placement.height - 1, 1, i, 2);
                placement.placeModule(placement.height - 1, 2, i, 3);
                placement.placeModule(0, placement.width - 2, i, 4);
                placement.placeModule(0, placement.width - 1, i, 5);
                placement.placeModule(1, placement.width - 1, i, 6);
                placement.placeModule(2, placement.width - 1, i, 7);
                placement.placeModule(3, placement.width - 1, i, 8);
                i++;
            }
            // This case and the next both need y = height - 2 at column 0. This one also needs a
            // width not divisible by 4 and the next a width of 4 mod 8, so at most one runs; width
            // 12 picks the next.
            if (y == placement.height - 2 && x == 0 && placement.width % 4 != 0) {
                placement.placeModule(placement.height - 3, 0, i, 1);
                placement.placeModule(placement.height - 2, 0, i, 2);
                placement.placeModule(placement.height - 1, 0, i, 3);
                placement.placeModule(0, placement.width - 4, i, 4);
                placement.placeModule(0, placement.width - 3, i, 5);
                placement.placeModule(0, placement.width - 2, i, 6);
                placement.placeModule(0, placement.width - 1, i, 7);
                placement.placeModule(1, placement.width - 1, i, 8);
                i++;
            }
            if (y == placement.height - 2 && x == 0 && (placement.width % 8) == 4) {
                placement.placeModule(placement.height - 3, 0, i, 1);
                placement.placeModule(placement.height - 2, 0, i, 2);
                placement.placeModule(placement.height - 1, 0, i, 3);
                placement.placeModule(0, placement.width - 2, i, 4);
                placement.placeModule(0, placement.width - 1, i, 5);
                placement.placeModule(1, placement.width - 1, i, 6);
                placement.placeModule(2, placement.width - 1, i, 7);
                placement.placeModule(3, placement.width - 1, i, 8);
                i++;
            }
            // Only widths divisible by 8 reach this case, at y = height + 4, column 2.
            if (y == placement.height + 4 && x == 2 && placement.width % 8 == 0) {
                placement.placeModule(placement.height - 1, 0, i, 1);
                placement.placeModule(placement.height - 1, placement.width - 1, i, 2);
                placement.placeModule(0, placement.width - 3, i, 3);
                placement.placeModule(0, placement.width - 2, i, 4);
                placement.placeModule(0, placement.width - 1, i, 5);
                placement.placeModule(1, placement.width - 3, i, 6);
                placement.placeModule(1, placement.width - 2, i, 7);
                placement.placeModule(1, placement.width - 1, i, 8);
                i++;
            }
            // Sweep up and right two steps at a time, placing a codeword at each in-bounds module
            // not yet set, so corner modules are never overwritten. Then shift one row down and
            // three columns right, sweep back down and left, and shift three rows down and one
            // column right for the next pair.
            do {
                if (y < placement.height && x >= 0 && !placement.get(x, y)) {
                    placement.placeCodeword(y, x, i++);
                }
                y -= 2;
                x += 2;
            } while (y >= 0 && x < placement.width);
            y += 1;
            x += 3;

            do {
                if (y >= 0 && x < placement.width && !placement.get(x, y)) {
                    placement.placeCodeword(y, x, i++);
                }
                y += 2;
                x -= 2;
            } while (y < placement.height && x >= 0);
            y += 3;
            x += 1;

            // The loop ends only when y and x are both past the matrix.
            if (y >= placement.height && x >= placement.width) {
                break;
            }
        }

        //修复最右角的位
        if (!placement.get(placement.width - 1, placement.height - 1)) {
            placement.set(placement.width - 1, placement.height - 1, true);
            placement.set(placement.width - 2, placement.height - 2, true);
        }

        return convertByteMatrixToBitMatrix(placement, mappingMatrix, symbolInfo);
    }

    /**
     * 将该字节矩阵转换为bit_matrix。
     *
     * @param mapping 码字放置结果
     * @param mappingMatrix 按符号尺寸填充的字节矩阵
     * @param symbolInfo 符号信息
     */
    private static com.google.zxing.common.BitMatrix convertByteMatrixToBitMatrix(
            BitMatrix mapping,
            byte[][] mappingMatrix,
            SymbolInfo symbolInfo) {
        // reqWidth and reqHeight include the block edges; matrixWidth and matrixHeight cover only
        // mapping's data modules.
        int reqHeight = symbolInfo.getMatrixHeight();
        int reqWidth = symbolInfo.getMatrixWidth();

        int matrixHeight = symbolInfo.getHeight();
        int matrixWidth = symbolInfo.getWidth();

        int mappingRowOffset = 0;
        // Each block adds an edge row above and below its data rows, so mappingRowOffset runs
        // ahead of row. With blocks 8 wide and a data area 8 wide, each output row holds 1 + 8 + 1
        // = 10 entries.
        for (int row = 0; row < matrixHeight; row++) {
            // Above a block's first row goes a row alternating 1, 0 from column 0; below its last
            // row goes a row of all 1s.
            if (row % symbolInfo.blockHeight == 0) {
                int mappingColumnOffset = 0;
                for (int column = 0; column < symbolInfo.getMatrixWidth(); column++) {
                    mappingMatrix[mappingRowOffset][mappingColumnOffset] = (byte) (column % 2 == 0 ? 1 : 0);
                    mappingColumnOffset++;
                }
                mappingRowOffset++;
            }

            int mappingColumnOffset = 0;
            for (int column = 0; column < matrixWidth; column++) {
                // Each block's part of a row opens with a 1 and closes with 1 on even data rows
                // and 0 on odd ones.
                if (column % symbolInfo.blockWidth == 0) {
                    mappingMatrix[mappingRowOffset][mappingColumnOffset] = (byte) 1;
                    mappingColumnOffset++;
                }
                // Data bits are read row-major from mapping.bits, with mapping.width as the
                // stride.
                mappingMatrix[mappingRowOffset][mappingColumnOffset] = (byte) (mapping.bits[mapping.width * row + column] == 1 ? 1 : 0);
                mappingColumnOffset++;
                if (column % symbolInfo.blockWidth == symbolInfo.blockWidth - 1) {
                    mappingMatrix[mappingRowOffset][mappingColumnOffset] = (byte) (row % 2 == 0 ? 1 : 0);
                    mappingColumnOffset++;
                }
            }
            mappingRowOffset++;

            if (row % symbolInfo.blockHeight == symbolInfo.blockHeight - 1) {
                int mappingColumnOffset2 = 0;
                for (int column = 0; column < symbolInfo.getMatrixWidth(); column++) {
                    mappingMatrix[mappingRowOffset][mappingColumnOffset2] = (byte) 1;
                    mappingColumnOffset2++;
                }
                mappingRowOffset++;
            }
        }
        // clear() leaves every module unset before the copy.
        com.google.zxing.common.BitMatrix bitMatrix = new com.google.zxing.common.BitMatrix(reqWidth, reqHeight);
        bitMatrix.clear();
        for (int row = 0; row < reqHeight; row++) {
            for (int column = 0; column < reqWidth; column++) {
                // Only cells holding 1 are set, column first.
                if (mappingMatrix[row][column] == 1) {
                    bitMatrix.set(column, row);
                }
            }
        }
        return bitMatrix;
    }

}
