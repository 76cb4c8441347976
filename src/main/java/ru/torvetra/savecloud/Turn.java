/*
 * Holds the "//"-joined value list exchanged with the saved-game snapshot and converts it to and
 * from UTF-8 JSON bytes under the single key MultiMas.
 */
package ru.torvetra.savecloud;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class Turn {
	
	public String MultiMas;
	public Turn() {
    }
	private static final Charset UTF8 = Charset.forName("UTF-8");
	
    /**
     * A null MultiMas is left out, which gives "{}"; a put failure is only printed.
     */
    public byte[] persist() {
        JSONObject retVal = new JSONObject();
			  try {
				  if(MultiMas!= null)
				  retVal.put("MultiMas", MultiMas);
				} catch (JSONException e) {
					e.printStackTrace();
				}
	    return retVal.toString().getBytes(UTF8);
	}
	
	/**
	 * Null input gives an empty Turn, and only a decoding failure returns null. Malformed JSON or
	 * a missing key gives a Turn whose MultiMas is null.
	 */
	public static Turn unpersist(byte[] byteStream) {
		if(byteStream == null)
            return new Turn();
        String jsonString = null;
        try {
            jsonString = new String(byteStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return null;
        }
        Turn retVal = new Turn();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
            if(jsonObject.has("MultiMas")) {
                retVal.MultiMas = jsonObject.getString("MultiMas");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retVal;
    }
    

}
