/*
 * Reads an AVC decoder configuration record into a NAL length size, parameter sets and picture
 * details. parse copies each sequence parameter set, then each picture parameter set, into one
 * list, each behind a start code. It then decodes the first sequence set for size, aspect ratio
 * and codec string.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * AVC configuration data.
 */
public	final		class	AvcConfig{
	public	final int nalLengthSize;
	public	final List parameterSets;
	public	final String codecs;
	public	final int width;
	public	final int height;
	public	final float pixelAspectRatio;
	
	public	AvcConfig(ArrayList parameterSets, int nalLengthSize, int width, int height, float pixelAspectRatio,	String codecs){
		this.parameterSets = parameterSets;
		this.nalLengthSize = nalLengthSize;
		this.width = width;
		this.height = height;
		this.pixelAspectRatio = pixelAspectRatio;
		this.codecs = codecs;
	}
	
	public	static	AvcConfig parse(ParsableByteArray data) throws RecoverableIoException{
		try{
			data.skipBytes(4);
			// Low two bits plus one, so the result is 1 to 4; a byte of 0xFF gives 4.
			int nalLengthSize = (data.readUnsignedByte() & 3) + 1;
			// A length size of 3 is refused with IllegalStateException, which the catch below does
			// not turn into a parse error.
			if (nalLengthSize != 3){
				ArrayList parameterSets = new ArrayList<>();
				// Only the low five bits count sequence sets, while the picture set count below
				// uses the whole byte.
				int numSequenceParameterSets = data.readUnsignedByte() & 31;
				for (int index = 0; index < numSequenceParameterSets; index++) {
					// each unit is stored with a start code prefix
					int length = data.readUnsignedShort();
					// Position is read before skipping, so offset marks the payload start that is
					// copied after the four start code bytes.
					int offset = data.position;
					data.skipBytes(length);
					byte[] source = data.data;
					byte[] unit = new byte[length + 4];
					System.arraycopy(AvcUtils.NAL_START_CODE, 0, unit, 0, 4);
					System.arraycopy(source, offset, unit, 4, length);
					parameterSets.add(unit);
				}
				int numPictureParameterSets = data.readUnsignedByte();
				for (int index = 0; index < numPictureParameterSets; index++) {
					int length = data.readUnsignedShort();
					int offset = data.position;
					data.skipBytes(length);
					byte[] source = data.data;
					byte[] unit = new byte[length + 4];
					System.arraycopy(AvcUtils.NAL_START_CODE, 0, unit, 0, 4);
					System.arraycopy(source, offset, unit, 4, length);
					parameterSets.add(unit);
				}
				// Without any sequence set these defaults stay: a size of -1, a ratio of 1.0 and
				// null codecs.
				int width = -1;
				int height = -1;
				float pixelAspectRatio = 1.0f;
				String codecs = null;
				if (numSequenceParameterSets > 0) {
					byte[] spsNalUnit = (byte[]) parameterSets.get(0);
					SpsData sps = NalUnits.parseSps((byte[]) parameterSets.get(0),
							nalLengthSize + 1,
							spsNalUnit.length);
					width = sps.width;
					height = sps.height;
					pixelAspectRatio = sps.pixelWidthHeightRatio;
					codecs = AvcUtils.buildCodecString(
							sps.profileIdc,
							sps.constraintsFlags,
							sps.levelIdc);
				}
                return new AvcConfig(parameterSets, nalLengthSize, width, height, pixelAspectRatio, codecs);
			}
			throw new IllegalStateException();
		}catch(ArrayIndexOutOfBoundsException e){
			throw RecoverableIoException.create("Error parsing AVC config", e);
	}	}
}
