/*
 * Turns a JSON payload into a tree of plain Gson-bound objects. The root holds key "d" with one
 * TravelDetail. Its scalar keys become String fields, and each NAV_* key becomes a wrapper object
 * that carries a "results" list of row objects. Gson walks the JSON, matches each key to the field
 * whose @SerializedName carries it, and creates the inner wrapper, row and metadata objects as it
 * goes down. No type here holds logic, validation or state beyond its own fields, and any key
 * absent from the input leaves its field null, so readers must null-check every level from getD()
 * down to a single row.
 */
package com.torvirel.meconnect.travel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree and the type passed to Gson, as in gson.fromJson(json, TravelHeaderPojo.class);
 * every other type here is a non-static inner class of it. An inner instance keeps a hidden
 * reference to its enclosing object, so code that builds these by hand must write outer.new
 * TravelDetail(). Java serialization of any inner object also writes that enclosing
 * TravelHeaderPojo, which therefore has to be Serializable as well, as it is here.
 */
public class TravelHeaderPojo implements Serializable {

    /**
     * The only key read at the top level; Gson ignores any other top-level key. If "d" is missing
     * or JSON null, this stays null and nothing below it can be reached.
     */
    @SerializedName("d")
    @Expose
    public TravelDetail d;


    /**
     * Returns the very instance Gson filled in, not a copy, so changes made through it are seen by
     * every holder of this root.
     */
    public TravelDetail getD() {
        return d;
    }

    /**
     * Replaces the whole detail subtree. Passing null drops it, and Gson then omits "d" when
     * writing this object back to JSON, because by default it skips null fields unless
     * serializeNulls is set on the builder.
     */
    public void setD(TravelDetail d) {
        this.d = d;
    }

    /**
     * Wrapper for the NAV_TRAVELDET key with rows typed as Object, so Gson's default Object
     * adapter builds them. JSON objects become LinkedTreeMap instances keyed by String, arrays
     * become ArrayList, strings stay String and every number becomes a Double. Callers must cast
     * and look up keys by hand; a JSON 3 comes back as 3.0.
     */
    public class NAVTRAVELDET implements Serializable {

        /**
         * Starts as null, the same as Java's default. A missing "results" key or a JSON null
         * leaves it null, while an empty JSON array gives an empty list, so the two cases differ
         * for callers.
         */
        @SerializedName("results")
        @Expose
        public List<Object> results = null;

        /**
         * Returns the live list, so adding or removing rows through it changes this wrapper.
         */
        public List<Object> getResults() {
            return results;
        }

        /**
         * Stores the caller's list reference itself, so later changes the caller makes to that
         * list show through this wrapper.
         */
        public void setResults(List<Object> results) {
            this.results = results;
        }

    }

    /**
     * Wrapper for NAV_KOSTL whose rows are bound to CostCenterResult. Gson reads the element type
     * from this field's generic declaration, so each JSON object in the array becomes a
     * CostCenterResult rather than a map.
     */
    public class NAVKOSTL implements Serializable {

        /**
         * Row order matches the order of the JSON array; nothing here sorts the rows or removes
         * duplicates.
         */
        @SerializedName("results")
        @Expose
        public List<TravelHeaderPojo.CostCenterResult> results = null;

        public List<TravelHeaderPojo.CostCenterResult> getResults() {
            return results;
        }

        public void setResults(List<TravelHeaderPojo.CostCenterResult> results) {
            this.results = results;
        }

    }

    /**
     * One row of NAV_KOSTL. Its three data fields are Strings, so codes arrive exactly as sent,
     * leading zeros included. A JSON number under one of these keys is still read, because Gson's
     * String adapter accepts numbers and booleans and stores their text.
     */
    public class CostCenterResult implements Serializable {

        /**
         * Bound to the "__metadata" key, which Java code cannot use as written. Only this
         * annotation ties the JSON key to the field called metadata.
         */
        @SerializedName("__metadata")
        @Expose
        public CostCenterMetadata metadata;
        @SerializedName("KTEXT")
        @Expose
        public String kTEXT;
        @SerializedName("BUKRS")
        @Expose
        public String bUKRS;
        @SerializedName("KOSTL")
        @Expose
        public String kOSTL;

        /**
         * Returns null when the row carried no "__metadata" object.
         */
        public CostCenterMetadata getMetadata() {
            return metadata;
        }

        public void setMetadata(CostCenterMetadata metadata) {
            this.metadata = metadata;
        }

        public String getKTEXT() {
            return kTEXT;
        }

        public void setKTEXT(String kTEXT) {
            this.kTEXT = kTEXT;
        }

        public String getBUKRS() {
            return bUKRS;
        }

        public void setBUKRS(String bUKRS) {
            this.bUKRS = bUKRS;
        }

        public String getKOSTL() {
            return kOSTL;
        }

        public void setKOSTL(String kOSTL) {
            this.kOSTL = kOSTL;
        }

    }

    /**
     * Holds the id, uri and type strings of one "__metadata" object. Eight other *Metadata classes
     * in this file have exactly this shape, yet each is a separate Java type. An instance of one
     * cannot be assigned where another is declared, even though the JSON they read is identical.
     */
    public class CostCenterMetadata implements Serializable {

        /**
         * All three are plain strings; nothing here parses uri into a URI or checks that id and
         * uri agree.
         */
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("uri")
        @Expose
        public String uri;
        @SerializedName("type")
        @Expose
        public String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Wrapper for NAV_EMPFLIGHTS with untyped rows, read the same way as NAVTRAVELDET. Each
     * element is whatever Gson's Object adapter yields, which for a JSON object is a
     * LinkedTreeMap.
     */
    public class NAVEMPFLIGHTS implements Serializable {

        /**
         * Stays null when NAV_EMPFLIGHTS has no "results" key. Code that iterates must check for
         * null before looping.
         */
        @SerializedName("results")
        @Expose
        public List<Object> results = null;

        public List<Object> getResults() {
            return results;
        }

        public void setResults(List<Object> results) {
            this.results = results;
        }

    }

    /**
     * Wrapper for NAV_COSTASSIGN whose rows are bound to CostAssignmentResult. A missing wrapper
     * and a missing results list both show up as null, one level apart.
     */
    public class NAVCOSTASSIGN implements Serializable {

        @SerializedName("results")
        @Expose
        public List<TravelHeaderPojo.CostAssignmentResult> results = null;

        public List<TravelHeaderPojo.CostAssignmentResult> getResults() {
            return results;
        }

        public void setResults(List<TravelHeaderPojo.CostAssignmentResult> results) {
            this.results = results;
        }

    }

    /**
     * One row of NAV_COSTASSIGN: five String data fields plus its own metadata object.
     */
    public class CostAssignmentResult implements Serializable {

        @SerializedName("__metadata")
        @Expose
        public CostAssignmentMetadata metadata;
        @SerializedName("KOSTL")
        @Expose
        public String kOSTL;
        @SerializedName("AUFNR")
        @Expose
        public String aUFNR;
        @SerializedName("POSNR")
        @Expose
        public String pOSNR;
        @SerializedName("POSNR2W")
        @Expose
        public String pOSNR2W;
        /**
         * PERCENT is kept as text, so any arithmetic over rows needs explicit parsing. For
         * example, "60" and "40" must be turned into numbers before they sum to 100, and a blank
         * or non-numeric string makes Integer.parseInt or Double.parseDouble throw
         * NumberFormatException.
         */
        @SerializedName("PERCENT")
        @Expose
        public String pERCENT;

        public CostAssignmentMetadata getMetadata() {
            return metadata;
        }

        public void setMetadata(CostAssignmentMetadata metadata) {
            this.metadata = metadata;
        }

        public String getKOSTL() {
            return kOSTL;
        }

        public void setKOSTL(String kOSTL) {
            this.kOSTL = kOSTL;
        }

        public String getAUFNR() {
            return aUFNR;
        }

        public void setAUFNR(String aUFNR) {
            this.aUFNR = aUFNR;
        }

        public String getPOSNR() {
            return pOSNR;
        }

        public void setPOSNR(String pOSNR) {
            this.pOSNR = pOSNR;
        }

        public String getPOSNR2W() {
            return pOSNR2W;
        }

        public void setPOSNR2W(String pOSNR2W) {
            this.pOSNR2W = pOSNR2W;
        }

        public String getPERCENT() {
            return pERCENT;
        }

        public void setPERCENT(String pERCENT) {
            this.pERCENT = pERCENT;
        }

    }

    /**
     * Metadata for NAV_COSTASSIGN rows; it reads the same three keys as CostCenterMetadata but is
     * not interchangeable with it in Java.
     */
    public class CostAssignmentMetadata implements Serializable {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("uri")
        @Expose
        public String uri;
        @SerializedName("type")
        @Expose
        public String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Wrapper for NAV_CITYLIST. Its rows are CityListResult, a different shape from the CityResult
     * rows under NAV_CITY, even though both carry a TEXT25 key.
     */
    public class NAVCITYLIST implements Serializable {

        @SerializedName("results")
        @Expose
        public List<TravelHeaderPojo.CityListResult> results = null;

        public List<TravelHeaderPojo.CityListResult> getResults() {
            return results;
        }

        public void setResults(List<TravelHeaderPojo.CityListResult> results) {
            this.results = results;
        }

    }


    /**
     * One row of NAV_CITYLIST with five String data fields stored as given. Nothing here links a
     * row to the SOURCE_CITY or DESTINATION_CITY values on TravelDetail, so any such lookup
     * belongs to the caller.
     */
    public class CityListResult implements Serializable {

        @SerializedName("__metadata")
        @Expose
        public CityListMetadata metadata;
        @SerializedName("CITYC")
        @Expose
        public String cITYC;
        @SerializedName("LAND1")
        @Expose
        public String lAND1;
        @SerializedName("BEZEI")
        @Expose
        public String bEZEI;
        @SerializedName("RGION")
        @Expose
        public String rGION;
        /**
         * The same key name "TEXT25" is also bound in CityResult and TravelClassResult, each with
         * its own field; they share only the JSON name.
         */
        @SerializedName("TEXT25")
        @Expose
        public String tEXT25;

        public CityListMetadata getMetadata() {
            return metadata;
        }

        public void setMetadata(CityListMetadata metadata) {
            this.metadata = metadata;
        }

        public String getCITYC() {
            return cITYC;
        }

        public void setCITYC(String cITYC) {
            this.cITYC = cITYC;
        }

        public String getLAND1() {
            return lAND1;
        }

        public void setLAND1(String lAND1) {
            this.lAND1 = lAND1;
        }

        public String getBEZEI() {
            return bEZEI;
        }

        public void setBEZEI(String bEZEI) {
            this.bEZEI = bEZEI;
        }

        public String getRGION() {
            return rGION;
        }

        public void setRGION(String rGION) {
            this.rGION = rGION;
        }

        public String getTEXT25() {
            return tEXT25;
        }

        public void setTEXT25(String tEXT25) {
            this.tEXT25 = tEXT25;
        }

    }

    /**
     * Metadata for NAV_CITYLIST rows. It is kept apart from CityMetadata, which serves NAV_CITY
     * rows.
     */
    public class CityListMetadata implements Serializable {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("uri")
        @Expose
        public String uri;
        @SerializedName("type")
        @Expose
        public String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Wrapper for NAV_CITYCLASS with untyped rows; elements arrive as Gson's generic maps, lists,
     * strings, Doubles or booleans, so they need casting before use.
     */
    public class NAVCITYCLASS implements Serializable {

        @SerializedName("results")
        @Expose
        public List<Object> results = null;

        public List<Object> getResults() {
            return results;
        }

        public void setResults(List<Object> results) {
            this.results = results;
        }

    }

    /**
     * Wrapper for NAV_CITY; each JSON object under its "results" becomes a CityResult.
     */
    public class NAVCITY implements Serializable {

        @SerializedName("results")
        @Expose
        public List<TravelHeaderPojo.CityResult> results = null;

        public List<TravelHeaderPojo.CityResult> getResults() {
            return results;
        }

        public void setResults(List<TravelHeaderPojo.CityResult> results) {
            this.results = results;
        }

    }

    /**
     * One row of NAV_CITY with four String data fields and its metadata; none of them is parsed or
     * checked.
     */
    public class CityResult implements Serializable {

        @SerializedName("__metadata")
        @Expose
        public CityMetadata metadata;
        /**
         * The key "CITY_AIRPORT" has an underscore that the field and accessor names drop, giving
         * cITYAIRPORT and getCITYAIRPORT. Search for the annotation string when tracing this key
         * through other code.
         */
        @SerializedName("CITY_AIRPORT")
        @Expose
        public String cITYAIRPORT;
        @SerializedName("TEXT")
        @Expose
        public String tEXT;
        @SerializedName("TEXT25")
        @Expose
        public String tEXT25;
        @SerializedName("VALUE")
        @Expose
        public String vALUE;

        public CityMetadata getMetadata() {
            return metadata;
        }

        public void setMetadata(CityMetadata metadata) {
            this.metadata = metadata;
        }

        public String getCITYAIRPORT() {
            return cITYAIRPORT;
        }

        public void setCITYAIRPORT(String cITYAIRPORT) {
            this.cITYAIRPORT = cITYAIRPORT;
        }

        public String getTEXT() {
            return tEXT;
        }

        public void setTEXT(String tEXT) {
            this.tEXT = tEXT;
        }

        public String getTEXT25() {
            return tEXT25;
        }

        public void setTEXT25(String tEXT25) {
            this.tEXT25 = tEXT25;
        }

        public String getVALUE() {
            return vALUE;
        }

        public void setVALUE(String vALUE) {
            this.vALUE = vALUE;
        }

    }

    /**
     * Metadata for NAV_CITY rows, filled only when a row's "__metadata" object is present.
     */
    public class CityMetadata implements Serializable {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("uri")
        @Expose
        public String uri;
        @SerializedName("type")
        @Expose
        public String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Wrapper for NAV_TICKMETHOD, whose rows are TicketMethodResult key/text pairs.
     */
    public class NAVTICKMETHOD implements Serializable {

        @SerializedName("results")
        @Expose
        public List<TravelHeaderPojo.TicketMethodResult> results = null;

        public List<TravelHeaderPojo.TicketMethodResult> getResults() {
            return results;
        }

        public void setResults(List<TravelHeaderPojo.TicketMethodResult> results) {
            this.results = results;
        }

    }

    /**
     * Key/text row from NAV_TICKMETHOD. PurposeResult has the same two data keys but is a separate
     * type, so rows from the two lists cannot be mixed in one typed list.
     */
    public class TicketMethodResult implements Serializable {

        @SerializedName("__metadata")
        @Expose
        public TicketMethodMetadata metadata;
        /**
         * KEY is held as text; nothing checks it against any other field or for uniqueness across
         * rows.
         */
        @SerializedName("KEY")
        @Expose
        public String kEY;
        @SerializedName("TEXT")
        @Expose
        public String tEXT;

        public TicketMethodMetadata getMetadata() {
            return metadata;
        }

        public void setMetadata(TicketMethodMetadata metadata) {
            this.metadata = metadata;
        }

        public String getKEY() {
            return kEY;
        }

        public void setKEY(String kEY) {
            this.kEY = kEY;
        }

        public String getTEXT() {
            return tEXT;
        }

        public void setTEXT(String tEXT) {
            this.tEXT = tEXT;
        }

    }

    /**
     * Metadata for NAV_TICKMETHOD rows; its getters return null for any key the JSON left out.
     */
    public class TicketMethodMetadata implements Serializable {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("uri")
        @Expose
        public String uri;
        @SerializedName("type")
        @Expose
        public String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Wrapper for NAV_TRAVELCLASS; its rows are TravelClassResult.
     */
    public class NAVTRAVELCLASS implements Serializable {

        @SerializedName("results")
        @Expose
        public List<TravelHeaderPojo.TravelClassResult> results = null;

        public List<TravelHeaderPojo.TravelClassResult> getResults() {
            return results;
        }

        public void setResults(List<TravelHeaderPojo.TravelClassResult> results) {
            this.results = results;
        }

    }

    /**
     * One row of NAV_TRAVELCLASS with three String data fields.
     */
    public class TravelClassResult implements Serializable {

        @SerializedName("__metadata")
        @Expose
        public TravelClassMetadata metadata;
        /**
         * KZPMF is also a key on Result under NAV_MODE. The two fields are unrelated in code, so
         * matching a travel-class row to a mode row by this value is left to the caller.
         */
        @SerializedName("KZPMF")
        @Expose
        public String kZPMF;
        @SerializedName("TEXT25")
        @Expose
        public String tEXT25;
        @SerializedName("PKWKL")
        @Expose
        public String pKWKL;

        public TravelClassMetadata getMetadata() {
            return metadata;
        }

        public void setMetadata(TravelClassMetadata metadata) {
            this.metadata = metadata;
        }

        public String getKZPMF() {
            return kZPMF;
        }

        public void setKZPMF(String kZPMF) {
            this.kZPMF = kZPMF;
        }

        public String getTEXT25() {
            return tEXT25;
        }

        public void setTEXT25(String tEXT25) {
            this.tEXT25 = tEXT25;
        }

        public String getPKWKL() {
            return pKWKL;
        }

        public void setPKWKL(String pKWKL) {
            this.pKWKL = pKWKL;
        }

    }

    /**
     * Metadata for NAV_TRAVELCLASS rows, separate in type from ModeMetadata even though both rows
     * carry KZPMF.
     */
    public class TravelClassMetadata implements Serializable {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("uri")
        @Expose
        public String uri;
        @SerializedName("type")
        @Expose
        public String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Wrapper for NAV_PURPOSE; each JSON object under its "results" becomes a PurposeResult.
     */
    public class NAVPURPOSE implements Serializable {

        @SerializedName("results")
        @Expose
        public List<TravelHeaderPojo.PurposeResult> results = null;

        public List<TravelHeaderPojo.PurposeResult> getResults() {
            return results;
        }

        public void setResults(List<TravelHeaderPojo.PurposeResult> results) {
            this.results = results;
        }

    }
    /**
     * Key/text row from NAV_PURPOSE, shaped like TicketMethodResult but bound to its own metadata
     * type.
     */
    public class PurposeResult implements Serializable {

        @SerializedName("__metadata")
        @Expose
        public PurposeMetadata metadata;
        @SerializedName("KEY")
        @Expose
        public String kEY;
        @SerializedName("TEXT")
        @Expose
        public String tEXT;

        public PurposeMetadata getMetadata() {
            return metadata;
        }

        public void setMetadata(PurposeMetadata metadata) {
            this.metadata = metadata;
        }

        public String getKEY() {
            return kEY;
        }

        public void setKEY(String kEY) {
            this.kEY = kEY;
        }

        public String getTEXT() {
            return tEXT;
        }

        public void setTEXT(String tEXT) {
            this.tEXT = tEXT;
        }

    }

    /**
     * Metadata for NAV_PURPOSE rows; like every *Metadata class here, it does no parsing of its
     * strings.
     */
    public class PurposeMetadata implements Serializable {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("uri")
        @Expose
        public String uri;
        @SerializedName("type")
        @Expose
        public String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Wrapper for NAV_MODE. Its element type is the generically named Result, so this is the place
     * to look to find which JSON list feeds that class.
     */
    public class NAVMODE implements Serializable {

        @SerializedName("results")
        @Expose
        public List<TravelHeaderPojo.Result> results = null;

        public List<TravelHeaderPojo.Result> getResults() {
            return results;
        }

        public void setResults(List<TravelHeaderPojo.Result> results) {
            this.results = results;
        }

    }

    /**
     * Row type for NAV_MODE despite its generic name. It carries metadata typed ModeMetadata, not
     * the Metadata class that TravelDetail uses.
     */
    public class Result implements Serializable {

        @SerializedName("__metadata")
        @Expose
        public ModeMetadata metadata;
        @SerializedName("KZPMF")
        @Expose
        public String kZPMF;
        /**
         * Like every data field here, FZTXT is null when the key is absent and empty when the JSON
         * sends an empty string; the two are distinct values to callers.
         */
        @SerializedName("FZTXT")
        @Expose
        public String fZTXT;

        public ModeMetadata getMetadata() {
            return metadata;
        }

        public void setMetadata(ModeMetadata metadata) {
            this.metadata = metadata;
        }

        public String getKZPMF() {
            return kZPMF;
        }

        public void setKZPMF(String kZPMF) {
            this.kZPMF = kZPMF;
        }

        public String getFZTXT() {
            return fZTXT;
        }

        public void setFZTXT(String fZTXT) {
            this.fZTXT = fZTXT;
        }

    }

    /**
     * Metadata for Result rows under NAV_MODE.
     */
    public class ModeMetadata implements Serializable {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("uri")
        @Expose
        public String uri;
        @SerializedName("type")
        @Expose
        public String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Metadata shape used only by TravelDetail's own "__metadata"; rows under the NAV_* lists each
     * use their own *Metadata class.
     */
    public class Metadata implements Serializable {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("uri")
        @Expose
        public String uri;
        @SerializedName("type")
        @Expose
        public String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Body of the "d" object: scalar keys as String fields, then one wrapper per NAV_* key. Every
     * scalar, including dates, times, AGE and flag-like keys, is kept as raw text with no parsing
     * or checking, so format rules live wherever these values are read. Gson sets fields directly
     * by reflection, so it never calls these setters during parsing.
     */
    public class TravelDetail implements Serializable {

        @SerializedName("__metadata")
        @Expose
        public Metadata metadata;
        /**
         * Arrives unchanged, padding or leading zeros included, because the field is a String;
         * converting it to a number would drop such zeros.
         */
        @SerializedName("PERNR")
        @Expose
        public String pERNR;
        @SerializedName("MODE")
        @Expose
        public String mODE;
        @SerializedName("SEARCHMODE")
        @Expose
        public String sEARCHMODE;
        @SerializedName("UNAME")
        @Expose
        public String uNAME;
        @SerializedName("EMAIL")
        @Expose
        public String eMAIL;
        @SerializedName("MOBILE")
        @Expose
        public String mOBILE;
        @SerializedName("SOURCE_CITY")
        @Expose
        public String sOURCECITY;
        @SerializedName("DESTINATION_CITY")
        @Expose
        public String dESTINATIONCITY;
        /**
         * START_DATE, END_DATE, START_TIME and END_TIME are four separate strings. Nothing here
         * combines them or checks that the end comes after the start, so comparisons need the
         * caller to parse them in the sender's format.
         */
        @SerializedName("START_DATE")
        @Expose
        public String sTARTDATE;
        @SerializedName("END_DATE")
        @Expose
        public String eNDDATE;
        @SerializedName("START_TIME")
        @Expose
        public String sTARTTIME;
        @SerializedName("END_TIME")
        @Expose
        public String eNDTIME;
        @SerializedName("LOCSTART")
        @Expose
        public String lOCSTART;
        @SerializedName("REINR")
        @Expose
        public String rEINR;
        @SerializedName("TRIPDEL")
        @Expose
        public String tRIPDEL;
        @SerializedName("TRIPEDIT")
        @Expose
        public String tRIPEDIT;
        @SerializedName("STAT_TXT")
        @Expose
        public String sTATTXT;
        @SerializedName("PERSA")
        @Expose
        public String pERSA;
        @SerializedName("PERSK")
        @Expose
        public String pERSK;
        @SerializedName("ISSFUSERID")
        @Expose
        public String iSSFUSERID;
        @SerializedName("WBSMAND")
        @Expose
        public String wBSMAND;
        @SerializedName("WAERS")
        @Expose
        public String wAERS;
        @SerializedName("DOB")
        @Expose
        public String dOB;
        @SerializedName("ISSBT")
        @Expose
        public String iSSBT;
        @SerializedName("PROCESS_ID")
        @Expose
        public String pROCESSID;
        @SerializedName("SUB_PROC_ID")
        @Expose
        public String sUBPROCID;
        @SerializedName("TYPE_OF_TRAVEL")
        @Expose
        public String tYPEOFTRAVEL;
        @SerializedName("TITLE")
        @Expose
        public String tITLE;
        /**
         * AGE is stored independently of DOB. Nothing here derives one from the other, so the two
         * can disagree if either is set on its own.
         */
        @SerializedName("AGE")
        @Expose
        public String aGE;
        @SerializedName("NAME")
        @Expose
        public String nAME;
        @SerializedName("SEX")
        @Expose
        public String sEX;
        @SerializedName("FNAME")
        @Expose
        public String fNAME;
        @SerializedName("LNAME")
        @Expose
        public String lNAME;
        @SerializedName("MNAME")
        @Expose
        public String mNAME;
        @SerializedName("TICKETBOOK")
        @Expose
        public String tICKETBOOK;
        @SerializedName("PURPOSE")
        @Expose
        public String pURPOSE;
        @SerializedName("TRAVADV")
        @Expose
        public String tRAVADV;
        @SerializedName("ADDADV")
        @Expose
        public String aDDADV;
        @SerializedName("PAYMODE")
        @Expose
        public String pAYMODE;
        @SerializedName("CREAT_DATE")
        @Expose
        public String cREATDATE;
        @SerializedName("ACTION_DATE")
        @Expose
        public String aCTIONDATE;
        /**
         * Each NAV_* key maps to its own wrapper class, and the wrapper stays null when the key is
         * absent. Reaching a row therefore takes three null checks before indexing: getD(), then
         * getNAVKOSTL() or a sibling, then getResults().
         */
        @SerializedName("NAV_TRAVELDET")
        @Expose
        public TravelHeaderPojo.NAVTRAVELDET nAVTRAVELDET;
        @SerializedName("NAV_KOSTL")
        @Expose
        public TravelHeaderPojo.NAVKOSTL nAVKOSTL;
        @SerializedName("NAV_COSTASSIGN")
        @Expose
        public TravelHeaderPojo.NAVCOSTASSIGN nAVCOSTASSIGN;
        @SerializedName("NAV_CITYLIST")
        @Expose
        public TravelHeaderPojo.NAVCITYLIST nAVCITYLIST;
        /**
         * One of three wrappers here with untyped rows, along with NAV_TRAVELDET and
         * NAV_EMPFLIGHTS.
         */
        @SerializedName("NAV_CITYCLASS")
        @Expose
        public TravelHeaderPojo.NAVCITYCLASS nAVCITYCLASS;
        @SerializedName("NAV_CITY")
        @Expose
        public TravelHeaderPojo.NAVCITY nAVCITY;
        @SerializedName("NAV_TICKMETHOD")
        @Expose
        public TravelHeaderPojo.NAVTICKMETHOD nAVTICKMETHOD;
        @SerializedName("NAV_TRAVELCLASS")
        @Expose
        public TravelHeaderPojo.NAVTRAVELCLASS nAVTRAVELCLASS;
        @SerializedName("NAV_PURPOSE")
        @Expose
        public TravelHeaderPojo.NAVPURPOSE nAVPURPOSE;
        @SerializedName("NAV_MODE")
        @Expose
        public TravelHeaderPojo.NAVMODE nAVMODE;
        @SerializedName("NAV_EMPFLIGHTS")
        @Expose
        public TravelHeaderPojo.NAVEMPFLIGHTS nAVEMPFLIGHTS;
        /**
         * SEARCHMANDT, SEARCHVISIBLE, ATTACHMANDT and ATTACHVISIBLE are plain strings, not
         * booleans. A JSON true or false is still accepted, since Gson's String adapter turns it
         * into the text "true" or "false", so callers should compare these values as strings.
         */
        @SerializedName("SEARCHMANDT")
        @Expose
        public String sEARCHMANDT;
        @SerializedName("SEARCHVISIBLE")
        @Expose
        public String sEARCHVISIBLE;
        @SerializedName("ATTACHMANDT")
        @Expose
        public String aTTACHMANDT;
        @SerializedName("ATTACHVISIBLE")
        @Expose
        public String aTTACHVISIBLE;


        /**
         * The getters and setters below pair one-to-one with the fields above and only read or
         * overwrite them. Because the fields are also public, direct field access and accessor
         * calls change the same state.
         */
        public Metadata getMetadata() {
            return metadata;
        }

        public void setMetadata(Metadata metadata) {
            this.metadata = metadata;
        }

        /**
         * Returns null when "PERNR" was absent; nothing here supplies a default.
         */
        public String getPERNR() {
            return pERNR;
        }

        public void setPERNR(String pERNR) {
            this.pERNR = pERNR;
        }

        public String getMODE() {
            return mODE;
        }

        public void setMODE(String mODE) {
            this.mODE = mODE;
        }

        public String getSEARCHMODE() {
            return sEARCHMODE;
        }

        public void setSEARCHMODE(String sEARCHMODE) {
            this.sEARCHMODE = sEARCHMODE;
        }

        public String getUNAME() {
            return uNAME;
        }

        public void setUNAME(String uNAME) {
            this.uNAME = uNAME;
        }

        public String getEMAIL() {
            return eMAIL;
        }

        public void setEMAIL(String eMAIL) {
            this.eMAIL = eMAIL;
        }

        public String getMOBILE() {
            return mOBILE;
        }

        public void setMOBILE(String mOBILE) {
            this.mOBILE = mOBILE;
        }

        public String getSOURCECITY() {
            return sOURCECITY;
        }

        public void setSOURCECITY(String sOURCECITY) {
            this.sOURCECITY = sOURCECITY;
        }

        public String getDESTINATIONCITY() {
            return dESTINATIONCITY;
        }

        public void setDESTINATIONCITY(String dESTINATIONCITY) {
            this.dESTINATIONCITY = dESTINATIONCITY;
        }

        public String getSTARTDATE() {
            return sTARTDATE;
        }

        public void setSTARTDATE(String sTARTDATE) {
            this.sTARTDATE = sTARTDATE;
        }

        public String getENDDATE() {
            return eNDDATE;
        }

        public void setENDDATE(String eNDDATE) {
            this.eNDDATE = eNDDATE;
        }

        public String getSTARTTIME() {
            return sTARTTIME;
        }

        public void setSTARTTIME(String sTARTTIME) {
            this.sTARTTIME = sTARTTIME;
        }

        public String getENDTIME() {
            return eNDTIME;
        }

        public void setENDTIME(String eNDTIME) {
            this.eNDTIME = eNDTIME;
        }

        public String getLOCSTART() {
            return lOCSTART;
        }

        public void setLOCSTART(String lOCSTART) {
            this.lOCSTART = lOCSTART;
        }

        public String getREINR() {
            return rEINR;
        }

        public void setREINR(String rEINR) {
            this.rEINR = rEINR;
        }

        public String getTRIPDEL() {
            return tRIPDEL;
        }

        public void setTRIPDEL(String tRIPDEL) {
            this.tRIPDEL = tRIPDEL;
        }

        public String getTRIPEDIT() {
            return tRIPEDIT;
        }

        public void setTRIPEDIT(String tRIPEDIT) {
            this.tRIPEDIT = tRIPEDIT;
        }

        public String getSTATTXT() {
            return sTATTXT;
        }

        public void setSTATTXT(String sTATTXT) {
            this.sTATTXT = sTATTXT;
        }

        public String getPERSA() {
            return pERSA;
        }

        public void setPERSA(String pERSA) {
            this.pERSA = pERSA;
        }

        public String getPERSK() {
            return pERSK;
        }

        public void setPERSK(String pERSK) {
            this.pERSK = pERSK;
        }

        public String getISSFUSERID() {
            return iSSFUSERID;
        }

        public void setISSFUSERID(String iSSFUSERID) {
            this.iSSFUSERID = iSSFUSERID;
        }

        public String getWBSMAND() {
            return wBSMAND;
        }

        public void setWBSMAND(String wBSMAND) {
            this.wBSMAND = wBSMAND;
        }

        public String getWAERS() {
            return wAERS;
        }

        public void setWAERS(String wAERS) {
            this.wAERS = wAERS;
        }

        public String getDOB() {
            return dOB;
        }

        public void setDOB(String dOB) {
            this.dOB = dOB;
        }

        public String getISSBT() {
            return iSSBT;
        }

        public void setISSBT(String iSSBT) {
            this.iSSBT = iSSBT;
        }

        public String getPROCESSID() {
            return pROCESSID;
        }

        public void setPROCESSID(String pROCESSID) {
            this.pROCESSID = pROCESSID;
        }

        public String getSUBPROCID() {
            return sUBPROCID;
        }

        public void setSUBPROCID(String sUBPROCID) {
            this.sUBPROCID = sUBPROCID;
        }

        public String getTYPEOFTRAVEL() {
            return tYPEOFTRAVEL;
        }

        public void setTYPEOFTRAVEL(String tYPEOFTRAVEL) {
            this.tYPEOFTRAVEL = tYPEOFTRAVEL;
        }

        public String getTITLE() {
            return tITLE;
        }

        public void setTITLE(String tITLE) {
            this.tITLE = tITLE;
        }

        public String getAGE() {
            return aGE;
        }

        public void setAGE(String aGE) {
            this.aGE = aGE;
        }

        public String getNAME() {
            return nAME;
        }

        public void setNAME(String nAME) {
            this.nAME = nAME;
        }

        public String getSEX() {
            return sEX;
        }

        public void setSEX(String sEX) {
            this.sEX = sEX;
        }

        public String getFNAME() {
            return fNAME;
        }

        public void setFNAME(String fNAME) {
            this.fNAME = fNAME;
        }

        public String getLNAME() {
            return lNAME;
        }

        public void setLNAME(String lNAME) {
            this.lNAME = lNAME;
        }

        public String getMNAME() {
            return mNAME;
        }

        public void setMNAME(String mNAME) {
            this.mNAME = mNAME;
        }

        public String getTICKETBOOK() {
            return tICKETBOOK;
        }

        public void setTICKETBOOK(String tICKETBOOK) {
            this.tICKETBOOK = tICKETBOOK;
        }

        public String getPURPOSE() {
            return pURPOSE;
        }

        public void setPURPOSE(String pURPOSE) {
            this.pURPOSE = pURPOSE;
        }

        public String getTRAVADV() {
            return tRAVADV;
        }

        public void setTRAVADV(String tRAVADV) {
            this.tRAVADV = tRAVADV;
        }

        public String getADDADV() {
            return aDDADV;
        }

        public void setADDADV(String aDDADV) {
            this.aDDADV = aDDADV;
        }

        public String getPAYMODE() {
            return pAYMODE;
        }

        public void setPAYMODE(String pAYMODE) {
            this.pAYMODE = pAYMODE;
        }

        public String getCREATDATE() {
            return cREATDATE;
        }

        public void setCREATDATE(String cREATDATE) {
            this.cREATDATE = cREATDATE;
        }

        public String getACTIONDATE() {
            return aCTIONDATE;
        }

        public void setACTIONDATE(String aCTIONDATE) {
            this.aCTIONDATE = aCTIONDATE;
        }

        /**
         * Wrapper getters return null when their NAV_* key was absent, never an empty wrapper,
         * because nothing here creates default objects.
         */
        public NAVTRAVELDET getNAVTRAVELDET() {
            return nAVTRAVELDET;
        }

        /**
         * Replacing a wrapper drops every row it held. To change single rows, edit the list
         * returned by the wrapper's getResults() instead.
         */
        public void setNAVTRAVELDET(NAVTRAVELDET nAVTRAVELDET) {
            this.nAVTRAVELDET = nAVTRAVELDET;
        }

        public NAVKOSTL getNAVKOSTL() {
            return nAVKOSTL;
        }

        public void setNAVKOSTL(NAVKOSTL nAVKOSTL) {
            this.nAVKOSTL = nAVKOSTL;
        }

        public NAVCOSTASSIGN getNAVCOSTASSIGN() {
            return nAVCOSTASSIGN;
        }

        public void setNAVCOSTASSIGN(NAVCOSTASSIGN nAVCOSTASSIGN) {
            this.nAVCOSTASSIGN = nAVCOSTASSIGN;
        }

        public NAVCITYLIST getNAVCITYLIST() {
            return nAVCITYLIST;
        }

        public void setNAVCITYLIST(NAVCITYLIST nAVCITYLIST) {
            this.nAVCITYLIST = nAVCITYLIST;
        }

        public NAVCITYCLASS getNAVCITYCLASS() {
            return nAVCITYCLASS;
        }

        public void setNAVCITYCLASS(NAVCITYCLASS nAVCITYCLASS) {
            this.nAVCITYCLASS = nAVCITYCLASS;
        }

        public NAVCITY getNAVCITY() {
            return nAVCITY;
        }

        public void setNAVCITY(NAVCITY nAVCITY) {
            this.nAVCITY = nAVCITY;
        }

        public NAVTICKMETHOD getNAVTICKMETHOD() {
            return nAVTICKMETHOD;
        }

        public void setNAVTICKMETHOD(NAVTICKMETHOD nAVTICKMETHOD) {
            this.nAVTICKMETHOD = nAVTICKMETHOD;
        }

        public NAVTRAVELCLASS getNAVTRAVELCLASS() {
            return nAVTRAVELCLASS;
        }

        public void setNAVTRAVELCLASS(NAVTRAVELCLASS nAVTRAVELCLASS) {
            this.nAVTRAVELCLASS = nAVTRAVELCLASS;
        }

        public NAVPURPOSE getNAVPURPOSE() {
            return nAVPURPOSE;
        }

        public void setNAVPURPOSE(NAVPURPOSE nAVPURPOSE) {
            this.nAVPURPOSE = nAVPURPOSE;
        }

        public NAVMODE getNAVMODE() {
            return nAVMODE;
        }

        public void setNAVMODE(NAVMODE nAVMODE) {
            this.nAVMODE = nAVMODE;
        }

        /**
         * Returns the wrapper whose rows are untyped, so callers still have to cast each element
         * of getResults().
         */
        public NAVEMPFLIGHTS getNAVEMPFLIGHTS() {
            return nAVEMPFLIGHTS;
        }

        public void setNAVEMPFLIGHTS(NAVEMPFLIGHTS nAVEMPFLIGHTS) {
            this.nAVEMPFLIGHTS = nAVEMPFLIGHTS;
        }


        public String getSEARCHMANDT() {
            return sEARCHMANDT;
        }

        public void setSEARCHMANDT(String sEARCHMANDT) {
            this.sEARCHMANDT = sEARCHMANDT;
        }

        public String getSEARCHVISIBLE() {
            return sEARCHVISIBLE;
        }

        public void setSEARCHVISIBLE(String sEARCHVISIBLE) {
            this.sEARCHVISIBLE = sEARCHVISIBLE;
        }

        public String getATTACHMANDT() {
            return aTTACHMANDT;
        }

        public void setATTACHMANDT(String aTTACHMANDT) {
            this.aTTACHMANDT = aTTACHMANDT;
        }

        public String getATTACHVISIBLE() {
            return aTTACHVISIBLE;
        }

        public void setATTACHVISIBLE(String aTTACHVISIBLE) {
            this.aTTACHVISIBLE = aTTACHVISIBLE;
        }

    }
}
