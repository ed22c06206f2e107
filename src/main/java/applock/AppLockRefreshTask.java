/*
 * Refreshes the lock engine from the service's lock controller. Every locked app's package name
 * becomes the engine's locked set, and the apps with the disguise flag replace the whitelist's
 * disguise set. When the controller returns no apps, the engine receives null and the disguise set
 * is emptied.
 */
package applock;

import com.alsato.security.applock.service.AppLockMonitorService;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import device.CollectionUtils2;

import lockmodel.AppLockInfo;

public final class AppLockRefreshTask implements Runnable
{
	public final AppLockMonitorService service;

	public AppLockRefreshTask( final AppLockMonitorService service )
	{
		this.service = service;
	}

	@Override
	public final void run()
	{
		final ArrayList<String> packageNameList = new ArrayList<>();
		final ArrayList<String> disguiseLockPackageNameList = new ArrayList<>();
		final ArrayList<AppLockInfo> appLockInfoList = this.service.lockController.getLockedApps();

		if ( !CollectionUtils2.isEmpty( appLockInfoList ) )
		{
			for ( final AppLockInfo selectedAppLock : appLockInfoList )
			{
				final String packageName = selectedAppLock.packageName;

				packageNameList.add( packageName );

				if ( selectedAppLock.disguiseLockEnabled )
				{
					AppLockMonitorService.LOG.debug( "Disguise lock packageName: " + packageName );
					disguiseLockPackageNameList.add( packageName );
				}
			}

			// Pushed before the disguise set changes; the disguise entries are always a subset of
			// this list.
			this.service.lockEngine.updateLockedPackages( packageNameList );

			final CopyOnWriteArraySet<String> disguisedPackageNames = this.service.lockEngine.whitelist.disguisePackages;
			disguisedPackageNames.clear();
			disguisedPackageNames.addAll( disguiseLockPackageNameList );
		} else
		{
			// Here null stands for no locked apps, rather than an empty list.
			this.service.lockEngine.updateLockedPackages( null );
			this.service.lockEngine.whitelist.disguisePackages.clear();
		}
	}
}
