/*
 * Carries one pixel-report window between processes: its bounds, a colour, and the minimum,
 * maximum and sum of each colour channel, all as public fields. writeToParcel and the private
 * Parcel constructor must list the fields in the same order, because the parcel holds a bare
 * sequence of ints with no field tags. Each short and boolean is widened to an int on write and
 * narrowed back on read. The nested enum is parcelled by ordinal, while its own valueOf(int) maps
 * the separate hex values.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ScreenPixelInfo implements Parcelable {
	public int u32ReportPixelInfo_Version;
	public short u16ReportPixelInfo_Length;
	public EnTCLPixelRGBStage enStage;
	public short u16RepWinColor;
	public short u16XStart;
	public short u16XEnd;
	public short u16YStart;
	public short u16YEnd;
	public short u16RCrMin;
	public short u16RCrMax;
	public short u16GYMin;
	public short u16GYMax;
	public short u16BCbMin;
	public short u16BCbMax;
	public int u32RCrSum;
	public int u32GYSum;
	public int u32BCbSum;
	public boolean bShowRepWin;
	public int tmpStage;

    public static final Parcelable.Creator<ScreenPixelInfo> CREATOR = new Parcelable.Creator<ScreenPixelInfo>() {

        @Override
        public ScreenPixelInfo createFromParcel(Parcel source) {
			return new ScreenPixelInfo(source);
        }

        @Override
        public ScreenPixelInfo[] newArray(int size) {
			return new ScreenPixelInfo[size];
        }
    };

	public ScreenPixelInfo() {
    }
	
	/**
	 * Reads in exactly the order writeToParcel writes; the (short) cast keeps the low 16 bits, so
	 * a value that started as a short comes back unchanged.
	 */
	private ScreenPixelInfo(Parcel in) {
		u32ReportPixelInfo_Version	= in.readInt();
		u16ReportPixelInfo_Length	= (short)in.readInt();
		// The stage travels by ordinal, not by getValue(): PRE_GAMMA is ordinal 1 but value 0x02.
		// An ordinal outside 0 to 3 throws ArrayIndexOutOfBoundsException here.
		enStage						= EnTCLPixelRGBStage.values()[in.readInt()];
		u16RepWinColor				= (short)in.readInt();
		u16XStart					= (short)in.readInt();
		u16XEnd						= (short)in.readInt();
		u16YStart					= (short)in.readInt();
		u16YEnd						= (short)in.readInt();
		u16RCrMin					= (short)in.readInt();
		u16RCrMax					= (short)in.readInt();
		u16GYMin					= (short)in.readInt();
		u16GYMax					= (short)in.readInt();
		u16BCbMin					= (short)in.readInt();
		u16BCbMax					= (short)in.readInt();
		u32RCrSum					= in.readInt();
		u32GYSum					= in.readInt();
		u32BCbSum					= in.readInt();
		// Only 1 reads as true, matching the 1/0 that writeToParcel writes.
		bShowRepWin					= in.readInt() == 1;
		tmpStage					= in.readInt();
	}
 
    @Override
    public int describeContents() {
        return 0;
    }
	
	@Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(u32ReportPixelInfo_Version);
		dest.writeInt(u16ReportPixelInfo_Length);
		// A null stage is written as AFTER_DLC's ordinal 0, so the reading side gets AFTER_DLC
		// rather than null.
		dest.writeInt(enStage != null ? enStage.ordinal() : EnTCLPixelRGBStage.EN_TCL_PIXEL_STAGE_AFTER_DLC.ordinal());
		dest.writeInt(u16RepWinColor);
		dest.writeInt(u16XStart);
		dest.writeInt(u16XEnd);
		dest.writeInt(u16YStart);
		dest.writeInt(u16YEnd);
		dest.writeInt(u16RCrMin);
		dest.writeInt(u16RCrMax);
		dest.writeInt(u16GYMin);
		dest.writeInt(u16GYMax);
		dest.writeInt(u16BCbMin);
		dest.writeInt(u16BCbMax);
		dest.writeInt(u32RCrSum);
		dest.writeInt(u32GYSum);
		dest.writeInt(u32BCbSum);
		dest.writeInt(bShowRepWin ? 1 : 0);
		dest.writeInt(tmpStage);
	}

    @Override
    public String toString() {
		// Shows only the stage, colour and window bounds; the trailing "..." marks the channel
		// statistics it leaves out.
		String str = 
			new String("enStage=" + enStage + ", u16RepWinColor=" + u16RepWinColor + ", " +
					   "u16XStart=" + u16XStart + ", u16XEnd=" + u16XEnd + ", " +
					   "u16YStart=" + u16YStart + ", u16YEnd=" + u16YEnd + 
					   "...");
		return str;
    }

	public enum EnTCLPixelRGBStage {
		EN_TCL_PIXEL_STAGE_AFTER_DLC(0X01),
		EN_TCL_PIXEL_STAGE_PRE_GAMMA(0X02),
		EN_TCL_PIXEL_STAGE_AFTER_OSD(0X03),
		EN_TCL_PIXEL_STAGE_MAX(0XFF);
		
		private final int value;
		private static int seq = 0;
    
		EnTCLPixelRGBStage(final int val) {
			this.value = val;
		}

		/**
		 * Maps the hex value, not the ordinal: 0xFF gives MAX and 0x04 gives null. This overloads
		 * the built-in valueOf(String).
		 */
		public static EnTCLPixelRGBStage valueOf(final int value) {
	        switch(value) {
	        case 0X01:
				return EnTCLPixelRGBStage.EN_TCL_PIXEL_STAGE_AFTER_DLC;
	        case 0X02:
				return EnTCLPixelRGBStage.EN_TCL_PIXEL_STAGE_PRE_GAMMA;
	        case 0X03:
				return EnTCLPixelRGBStage.EN_TCL_PIXEL_STAGE_AFTER_OSD;
			case 0XFF:
				return EnTCLPixelRGBStage.EN_TCL_PIXEL_STAGE_MAX;
	        default:
				return null;
	        }
		}

	    public int getValue() {
	    	return value;
	    }
	}
}
