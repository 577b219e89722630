package app.request

class QueryParamBuilder : BaseRequestBuilder() {
    fun addQueryParam(name: String, value: Number?) {
        // A null value adds nothing, and an existing parameter of that name is kept.
        if (value == null) return
        // setQueryParameter replaces every earlier value of the same name.
        this.urlBuilder.setQueryParameter(name, value.toString())
    }
}
