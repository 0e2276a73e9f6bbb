// Stand-in for the outside JSON library: a JSON object that hands all its work on to org.json.
package com.ibm.json.java;

/**
 * A JSON object a REST handler can return; toString() gives its JSON text.
 */
public class JSONObject extends org.json.JSONObject implements JSONArtifact {
}
