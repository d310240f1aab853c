package tvos.tv;

/**<br>
 * The TSvnVersion is used to get the svn version. 
 * 
 */
public class TSvnVersion { 
    
    /**
     * Protected, so read only from this package or subclasses.
     */
    protected static final String mSvnVersion = "svn10245";
    
    protected static final String mBuildDate = "Mon Jan 25 18:03:11 HKT 2016";
    
}
