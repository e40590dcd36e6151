/*
 * STAND-IN for the engine's parser of the ad web service's answers: the answer's text, trimmed.
 */
package unnamed;

final class ResponseParser
{
    static String parse(String response)
    {
        return response == null ? null : response.trim();
    }
}
