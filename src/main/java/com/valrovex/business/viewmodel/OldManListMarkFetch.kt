/*
 * Suspending call that returns whatever getOldManListMark yields on the given OldManApi.
 */
package com.valrovex.business.viewmodel

import com.valrovex.business.api.OldManApi

private suspend fun `fetchOldManListMark`(repository: OldManApi) = repository.getOldManListMark()
