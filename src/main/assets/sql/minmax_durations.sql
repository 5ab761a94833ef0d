select min(t1.durationMinutes), max(t1.durationMinutes), min(t2.durationMinutes), max(t2.durationMinutes)
from Result r
left outer join Trip t1 on t1._id = r.outboundTrip_id
left outer join Trip t2 on t2._id = r.returnTrip_id
where r.Flight_id = ?
