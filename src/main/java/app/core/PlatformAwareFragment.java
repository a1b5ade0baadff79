package app.core;

import android.os.Build;
import android.os.Bundle;

public	final	class	PlatformAwareFragment	extends BaseFragment{
	@Override
	public	final	void	onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// the child is only added on a fresh start
		if(savedInstanceState == null)
			BaseFragment.addChild(this, 	Build.VERSION.SDK_INT >= 28 ?
			new	Api28Fragment()
		:
			new	LegacyFragment()
			);
	}
}
