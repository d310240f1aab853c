package tvos.tv;

import com.ralsadex.tvmanager.vo.EnTCLCabConstelType;

/**<br>
 * <p>The TScanParameter is used to set scan parameter.
 */
public class TScanParameter {
    /**public int|dtv channel automatic scan, manual search, fast scan, etc..<br>
     * <br>public int|atv channel automatic scan, manual search
     * 
     */
    public int scanType;

    /**<br>public int|Save atv channel, replace channel, ignore channel.
     * <br>public int|none.
     * 
     */
    public int atvChannelSaveMode;

    /**<br>public int|start atv channel automatic scan, touch window scanning, specified frequency segment scanning.
     * <br>public int|none.
     * 
     */
    public int startFrequency;

    /**<br>public int|end atv channel automatic scan, touch window scanning, specified frequency segment scanning.
     * <br>public int|none.
     * 
     */
    public int endFrequency;

    /**<br>public int|atv channel automatic scan, manual search, fast scan, etc..
     * <br>public int|none.
     * 
     */
    public int frequency;

    /**<br>Antenna type.
     */
    public int antennaType;

    /**<br>Constellation type of the dvb-C.
     */
    public EnTCLCabConstelType cabconstelType;

}
