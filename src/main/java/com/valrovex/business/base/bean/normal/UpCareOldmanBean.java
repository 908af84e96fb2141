/*
 * Plain holder of four strings, a relation id, a name, an identity and a relation, filled by one
 * constructor and exposed through getters and setters without checks.
 */
package com.valrovex.business.base.bean.normal;

public class UpCareOldmanBean {
    private String releationId;
    private String oldName;
    private String indntity;
    private String releation;

    /**
     * Arguments are stored in the same order they are declared; nothing is validated, so nulls
     * pass through to the getters.
     */
    public UpCareOldmanBean(String releationId, String oldName, String indntity, String releation) {
        this.releationId = releationId;
        this.oldName = oldName;
        this.indntity = indntity;
        this.releation = releation;
    }

    public String getReleationId() {
        return releationId;
    }

    public void setReleationId(String releationId) {
        this.releationId = releationId;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getIndntity() {
        return indntity;
    }

    public void setIndntity(String indntity) {
        this.indntity = indntity;
    }

    public String getReleation() {
        return releation;
    }

    public void setReleation(String releation) {
        this.releation = releation;
    }
}
