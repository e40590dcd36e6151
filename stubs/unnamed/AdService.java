/*
 * STAND-IN for the engine's ad web service. No ad server is reachable here: every call fails as
 * the web service client does when its server cannot be reached, so no ad comes back and a
 * reported click is logged as not delivered.
 */
package unnamed;

import javax.xml.rpc.JAXRPCException;

public final class AdService
{
    public String getSecondAds(String appCode, String userCode, String width, String height,
        String model, String vendor, String language, String country)
    {
        throw unreachable("getSecondAds");
    }

    public String getThirdAds(String appCode, String userCode, String width, String height,
        String model, String vendor, String language, String country)
    {
        throw unreachable("getThirdAds");
    }

    public void reportClick(String clickId, String userCode, String appCode)
    {
        throw unreachable("reportClick " + clickId);
    }

    private static JAXRPCException unreachable(String call)
    {
        System.out.println("Ad service not reachable: " + call);
        return new JAXRPCException("Ad service not reachable: " + call);
    }
}
