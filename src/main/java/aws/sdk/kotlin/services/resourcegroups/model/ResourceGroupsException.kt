/*
 * Open base for this service's errors; each constructor forwards to the matching ServiceException
 * constructor, and the subclasses here use the no-argument form.
 */
package aws.sdk.kotlin.services.resourcegroups.model

import aws.smithy.kotlin.runtime.ServiceException

public open class ResourceGroupsException : ServiceException {
    public constructor() : super()

    public constructor(message: String?) : super(message)

    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
